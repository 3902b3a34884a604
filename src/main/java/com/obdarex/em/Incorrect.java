package com.obdarex.em;

/**
 * A question answered wrong in a test, ordered by type, test and question.
 */
class Incorrect implements Comparable<Incorrect> {
	
	int type;
	int test;
	int question;
	
	Incorrect(int type, int test, int question) {
		
		this.type = type;
		this.test = test;
		this.question = question;
		
	}

	public int compareTo(Incorrect other) {
		
		if (type != other.type) return type - other.type;
		if (test != other.test) return test - other.test;
		return question - other.question;
		
	}

}
