package com.obdarex.em;

import java.util.Locale;

/**
 * The test names of each type, in the order of types_menu_array. Entry 0 of each list is the
 * instructions row; test n reads assets/tests/type_n.xml.
 */
class Const {
	
	private static final String[][] TEST_NAMES = {
		{"Instructions", "Present tenses", "Past tenses", "Future forms",
			"Articles and determiners", "Modal verbs"},
		{"Instructions", "Everyday words", "Work and study", "Travel", "Synonyms"},
		{"Instructions", "Prepositions of time and place", "Phrasal verbs I", "Phrasal verbs II"},
		{"Instructions", "Idioms I", "Idioms II", "Idioms III"},
		{"Instructions", "Find the error I", "Find the error II"}};
	
	static int getSize(int type) {
		
		return TEST_NAMES[type].length;
		
	}
	
	static String[] getTestNamesLang(int type) {
		
		return TEST_NAMES[type];
		
	}
	
	/**
	 * Translation target languages. Index 0 stands for the device's language.
	 */
	static String[] getLanguages() {
		
		return new String[] {Locale.getDefault().getLanguage(), "de", "es", "fr", "it", "pt",
				"ru", "tr", "pl", "nl", "el", "ar", "zh", "ja"};
		
	}

}
