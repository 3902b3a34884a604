/*
 * Covers the scores menu, the list of incorrect answers and their retest, the settings screen and
 * word search. Scores and incorrect answers are saved through Utils before each screen is built,
 * so the screen is expected to show them as soon as it opens. Rows are opened through
 * ReadingsTest.clicked, and screens are built from the intents that the rows start.
 */
package com.obdarex.em;

import static com.obdarex.em.ReadingsTest.clicked;
import static com.obdarex.em.TestTakingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ScoresSettingsSearchTest {

	@Test
	public void theScoresMenuSumsTheSavedScores() {
		Utils utils = new Utils(RuntimeEnvironment.getApplication());
		// Type 1 gets 8 on test 2 and 3 on test 4. That makes two tests taken and 8 + 3 = 11
		// points in that type's row.
		utils.setScore(1, 2, 8);
		utils.setScore(1, 4, 3);
		ScoresMenuActivity scores = Robolectric.buildActivity(ScoresMenuActivity.class).setup().get();
		assertEquals("Vocabulary\n2 of 4 tests taken, 11 points",
				scores.getListView().getItemAtPosition(1));
		Intent tests = clicked(scores, 1);
		assertEquals(MyListing.class.getName(), tests.getComponent().getClassName());
		// The type travels to the listing as the int extra type. The 0 default would not match, so
		// a missing extra fails here.
		assertEquals(1, tests.getIntExtra("type", 0));
		// Row 5 of the scores menu opens the list of incorrect answers.
		assertEquals(Incorrects.class.getName(),
				clicked(scores, 5).getComponent().getClassName());
	}

	@Test
	public void anIncorrectAnswerIsListedAndRetaken() {
		// Saves 0-based question 4 of type 0, test 2 as wrong. The list shows it 1-based, as
		// Question #5.
		Utils.saveIncorrect(RuntimeEnvironment.getApplication(), 0, 2, List.of(4));
		Incorrects incorrects = Robolectric.buildActivity(Incorrects.class).setup().get();
		IncorrectItem row = (IncorrectItem) incorrects.getListView().getItemAtPosition(0);
		assertEquals("Grammar/Past tenses", row.getTestName());
		assertEquals("Question #5", row.getTestQuestion());

		TestSheetActivity sheet = open(TestSheetActivity.class, clicked(incorrects, 0));
		assertEquals("Retest: 2. Past tenses", sheet.testText.getText().toString());
		// The retest starts on the saved question rather than on question 0.
		assertEquals(4, sheet.question);
		TestTakingTest.pick(sheet, sheet.correct[4]);
		// After the single retest question is answered right, the sheet finishes without starting
		// Result. The score for type 0, test 2 stays at -1, so a retest stores no score.
		assertTrue(sheet.isFinishing());
		assertEquals(null, shadowOf(sheet).getNextStartedActivity());
		assertEquals(-1, new Utils(sheet).getScoreInt(0, 2));
	}

	@Test
	public void savedSettingsAreFollowed() {
		UserSettingsActivity settings =
				Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
		((CheckBox) settings.findViewById(R.id.dark)).setChecked(true);
		((Spinner) settings.findViewById(R.id.lang)).setSelection(3);
		// Runs the main-looper work queued by the checkbox and spinner changes before the sheet is
		// opened.
		shadowOf(Looper.getMainLooper()).idle();

		TestSheetActivity sheet = open(TestSheetActivity.class, TestTakingTest.openTest(0, "write"));
		// With dark checked, the option text is drawn in white.
		assertEquals(Color.WHITE, sheet.aText.getCurrentTextColor());
		Description description = open(Description.class,
				new Intent(sheet, Description.class).putExtra("q", "1. Go on.").putExtra("answer", "on"));
		description.findViewById(R.id.translate).performClick();
		// Spinner position 3 becomes Const.getLanguages()[3] as the tl parameter of the
		// translation link.
		assertTrue(shadowOf(description).getNextStartedActivity().getStringExtra("content")
				.contains("&tl=" + Const.getLanguages()[3] + "&"));
	}

	@Test
	public void searchListsMatchesOrNothing() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText word = (EditText) search.findViewById(R.id.word);
		// The query is upper case while the first match is checked in lower case, so this search
		// ignores case for this word.
		word.setText("UMBRELLA");
		search.search(word);
		int matches = search.getListView().getCount();
		assertTrue(matches > 0);
		assertTrue(((String) search.getListView().getItemAtPosition(0)).toLowerCase()
				.contains("umbrella"));
		Intent description = clicked(search, 0);
		// The description's q extra keeps the "<number>. " prefix.
		assertTrue(description.getStringExtra("q").matches("\\d+\\. .*"));

		word.setText("qwertyuiop");
		search.search(word);
		// A query with no match leaves the list empty, and the empty view becomes visible.
		assertEquals(0, search.getListView().getCount());
		assertEquals(View.VISIBLE, search.findViewById(android.R.id.empty).getVisibility());
	}
}
