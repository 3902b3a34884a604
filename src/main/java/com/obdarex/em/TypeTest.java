package com.obdarex.em;

/**
 * One test of one type: the pair that names its data file.
 */
class TypeTest {
	
	int type;
	int test;
	
	TypeTest(int type, int test) {
		
		this.type = type;
		this.test = test;
		
	}

}
