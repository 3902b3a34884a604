/*
 * Picks one test at random. It lists every type 0 to 3 with tests 1 to Const.getSize(type)-1,
 * shuffles the list and keeps the first pair. If no pairs are listed, list.get(0) throws.
 */
package com.obdarex.em;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RandomGenerator {
	
	private int type;
	private int test;
	
	RandomGenerator(){
        
        List<TypeTest> list = new ArrayList<TypeTest>();
        
        for(int i=0; i<4; i++){
        	
        	for(int j=1; j<Const.getSize(i); j++){
        		
        		list.add(new TypeTest(i, j));
        		
        	}
        	
        }
        
        Collections.shuffle(list);
        
        TypeTest test = list.get(0);
        type = test.type;
        this.test = test.test;
        
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTest() {
		return test;
	}

	public void setTest(int test) {
		this.test = test;
	}

}
