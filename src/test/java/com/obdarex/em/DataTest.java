/*
 * Checks, under Robolectric, that every test each type lists loads through XMLHelper with the
 * listed name and ten questions, each with a correct index inside its option count. Type 4
 * questions must also carry a key that their corrected sentence contains.
 */
package com.obdarex.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void everyListedTestHasTenAnswerableQuestions() {
		int fourOptionTests = 0;
		for (int type = 0; type < 5; type++) {
			assertTrue(Const.getSize(type) > 1);
			// Tests are numbered from 1, so a size of n gives tests 1 to n-1 and entry 0 of the
			// name list is never compared.
			for (int test = 1; test < Const.getSize(type); test++) {
				XMLHelper xh = new XMLHelper(RuntimeEnvironment.getApplication(), type, test);
				String name = type + "_" + test;
				assertEquals(name, Const.getTestNamesLang(type)[test], xh.getTestName());
				assertEquals(name, 10, xh.getQ().length);
				// A null d array means the file's first question had no d attribute, so the whole
				// test counts as three-option.
				int options = xh.getD() == null ? 3 : 4;
				if (options == 4 && type < 4) fourOptionTests++;
				for (int i = 0; i < 10; i++) {
					assertTrue(name, xh.getCorrect()[i] >= 0 && xh.getCorrect()[i] < options);
					if (type == 4) {
						assertNotNull(name, xh.getKey()[i]);
						assertTrue(name, xh.getAnswer()[i].contains(xh.getKey()[i]));
					}
				}
			}
		}
		// the millionaire game takes one question from each of 15 four-option tests
		assertTrue(fourOptionTests >= 15);
	}
}
