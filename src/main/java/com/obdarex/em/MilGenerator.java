/*
 * Assembles a 15-question four-choice quiz by drawing one random question from each of a series of
 * shuffled tests. Every pair of type 0 to 3 and test 1 to Const.getSize(type)-1 is listed,
 * shuffled and walked in order. Tests with no D choices are skipped, and each remaining test gives
 * one question at a random index from 0 to 9. The results fill parallel public arrays indexed by
 * question number.
 */
package com.obdarex.em;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class MilGenerator {
	
    public String[] q = new String[15];
    public String[] a = new String[15];
    public String[] b = new String[15];
    public String[] c = new String[15];
    public String[] d = new String[15];
    public int[] correct = new int[15];
	
	MilGenerator(Context context){
		
		List<TypeTest> list = new ArrayList<TypeTest>();
        
        for(int i=0; i<4; i++){
        	
        	// j starts at 1, so test 0 of a type is never drawn.
        	for(int j=1; j<Const.getSize(i); j++){
        		
        		list.add(new TypeTest(i, j));
        		
        	}
        	
        }
        
        Collections.shuffle(list);
        
        Random rand = new Random();
        int index = 0;
        
        // i advances only when a question is stored, and index advances for every test looked at.
        // With fewer than 15 usable tests, list.get throws.
        for(int i=0; i<15;){
        	
        	TypeTest test = list.get(index);
        	XMLHelper xmlHelper = new XMLHelper(context, test.type, test.test);
        	
        	// skip tests without a fourth choice
        	if(xmlHelper.getD() == null){
        		
        		index++;
        		continue;
        		
        	}
        	
        	// Needs every test to hold at least 10 questions. The same index is read from all six
        	// arrays so the question, its choices and its answer stay matched.
        	int random = rand.nextInt(10);
        	q[i] = xmlHelper.getQ()[random];
        	a[i] = xmlHelper.getA()[random];
        	b[i] = xmlHelper.getB()[random];
        	c[i] = xmlHelper.getC()[random];
        	d[i] = xmlHelper.getD()[random];
            correct[i] = xmlHelper.getCorrect()[random];
            
        	i++;
        	index++;
        	
        }
        
	}

}
