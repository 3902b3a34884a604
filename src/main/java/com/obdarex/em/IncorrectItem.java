package com.obdarex.em;

/**
 * One row of Incorrects: its texts and the question it retakes.
 */
class IncorrectItem {
	
	private String testName;
	private String testQuestion;
	int type, test, question;
	
	public String getTestName() {
		return testName;
	}
	
	public void setTestName(String testName) {
		this.testName = testName;
	}
	
	public String getTestQuestion() {
		return testQuestion;
	}
	
	public void setTestQuestion(String testQuestion) {
		this.testQuestion = testQuestion;
	}

}
