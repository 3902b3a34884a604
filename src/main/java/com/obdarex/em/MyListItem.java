/*
 * Holds the four values of one list row, each read and written through its own getter and setter,
 * with no checks and no derived state.
 */
package com.obdarex.em;

/**
 * One row of MyListing: a test's name, number, score text and the score's colour.
 */
class MyListItem {
	
	private String testName;
	private String testScore;
	/**
	 * testNumber is zero until it is set.
	 */
	private int testNumber;
	private int textColor;
	
	public String getTestName() {
		return testName;
	}
	
	public void setTestName(String testName) {
		this.testName = testName;
	}
	
	public String getTestScore() {
		return testScore;
	}
	
	public void setTestScore(String testScore) {
		this.testScore = testScore;
	}
	
	public int getTestNumber() {
		return testNumber;
	}
	
	public void setTestNumber(int testNumber) {
		this.testNumber = testNumber;
	}
	
	public int getTextColor() {
		return textColor;
	}
	
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

}
