/*
 * Takes tests through the sheet screens and checks scoring, saved incorrect answers, rotation, the
 * random test, the typed entries of type 4, spoken questions and score filters. listing, open,
 * openTest, pick and tests are shared with the other test classes. openTest walks from the types
 * list into row 1 of MyListing, so the sheet gets the same intent that those two row taps produce.
 * pick advances the main looper five seconds after its click, so the sheet's delayed move to the
 * next question has run before the test looks at it.
 */
package com.obdarex.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TestTakingTest {

	/**
	 * A filter of 0 lists every test. The filter test below shows how 7, 10 and -1 narrow the
	 * list.
	 */
	static Intent listing(int type, String task, int filter) {
		return new Intent(RuntimeEnvironment.getApplication(), MyListing.class)
				.putExtra("type", type).putExtra("task", task).putExtra("filter", filter);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist when the
		// test reads them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens test 1 of the type through the types' and tests' rows; returns the sheet's intent. */
	static Intent openTest(int type, String task) {
		TypesActivity types = open(TypesActivity.class, new Intent(RuntimeEnvironment
				.getApplication(), TypesActivity.class).putExtra("task", task));
		// The type is used directly as the row index in the types list.
		MainActivityTest.click(types.getListView(), type);
		MyListing listing = open(MyListing.class, shadowOf(types).getNextStartedActivity());
		// Row 1 of the listing opens test 1, which later checks read back with XMLHelper(…, 0, 1).
		MainActivityTest.click(listing.getListView(), 1);
		return shadowOf(listing).getNextStartedActivity();
	}

	/** Picks an option and lets the countdown move on. */
	static void pick(TestSheetActivity sheet, int option) {
		sheet.abcd.get(option).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	@Test
	public void aWholeTestEndsInResultAndItsScoreIsListed() {
		TestSheetActivity sheet = open(TestSheetActivity.class, openTest(0, "write"));
		for (int i = 0; i < 10; i++) {
			assertEquals(i, sheet.question);
			// question 3 (index 2) is answered wrong
			pick(sheet, i == 2 ? (sheet.correct[i] + 1) % 4 : sheet.correct[i]);
		}
		Intent toResult = shadowOf(sheet).getNextStartedActivity();
		assertEquals(Result.class.getName(), toResult.getComponent().getClassName());
		Result result = open(Result.class, toResult);
		// Nine of ten right gives 9/10, and exactly one incorrect answer is saved: type 0, test 1,
		// 0-based question 2.
		assertEquals("Your score: 9/10",
				((TextView) result.findViewById(R.id.score)).getText().toString());
		Incorrect wrong = Utils.readIncorrect(result).first();
		assertEquals(1, Utils.readIncorrect(result).size());
		assertEquals(0, wrong.type);
		assertEquals(1, wrong.test);
		assertEquals(2, wrong.question);

		// Result's row 2 is that question. Its description shows the 1-based prefix "3. ".
		MainActivityTest.click(result.getListView(), 2);
		Intent toDescription = shadowOf(result).getNextStartedActivity();
		assertTrue(toDescription.getStringExtra("q").startsWith("3. "));
		XMLHelper xh = new XMLHelper(result, 0, 1);
		String[][] options = {xh.getA(), xh.getB(), xh.getC(), xh.getD()};
		// The options arrays are indexed by correct[2] and then by question 2 to get the right
		// option's text, which must be the answer extra.
		assertEquals(options[xh.getCorrect()[2]][2], toDescription.getStringExtra("answer"));

		MyListing listing = open(MyListing.class, listing(0, "write", 0));
		// The listing's row 1 shows the score saved for test 1.
		assertEquals("score: 9/10",
				((MyListItem) listing.getListView().getItemAtPosition(1)).getTestScore());
	}

	@Test
	public void turningTheScreenKeepsTheTestWhereItWas() {
		ActivityController<TestSheetActivity> controller =
				Robolectric.buildActivity(TestSheetActivity.class, openTest(0, "write")).setup();
		pick(controller.get(), controller.get().correct[0]);
		// After one right pick, the screen is switched to landscape. controller.get() is read
		// again because configurationChange may replace the activity, and the new instance must
		// still be on question 1 with score 1.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		TestSheetActivity sheet = controller.get();
		assertEquals(1, sheet.question);
		assertEquals(1, sheet.score);
		assertTrue(sheet.questionText.getText().toString().startsWith("2. "));
	}

	@Test
	public void aRetakenTestReplacesItsIncorrectAnswers() {
		// Saving for a type and test replaces that pair's earlier entries. Questions 2 and 5 of
		// 0/1 are dropped when 7 is saved, while 1/1/0 stays. 0/1/7 is read first even though it
		// was saved last.
		Utils.saveIncorrect(RuntimeEnvironment.getApplication(), 0, 1, List.of(2, 5));
		Utils.saveIncorrect(RuntimeEnvironment.getApplication(), 1, 1, List.of(0));
		Utils.saveIncorrect(RuntimeEnvironment.getApplication(), 0, 1, List.of(7));
		List<String> kept = new ArrayList<String>();
		for (Incorrect e : Utils.readIncorrect(RuntimeEnvironment.getApplication())) {
			kept.add(e.type + "/" + e.test + "/" + e.question);
		}
		assertEquals(List.of("0/1/7", "1/1/0"), kept);
	}

	@Test
	public void theRandomTestReachesTheSheet() {
		MainActivity main = MainActivityTest.start();
		// Main menu row 2 opens a random test. Its header must begin with the test number taken
		// from the sheet's own intent.
		MainActivityTest.click(main.getListView(), 2);
		TestSheetActivity sheet =
				open(TestSheetActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals(10, sheet.q.length);
		assertTrue(sheet.questionText.getText().toString().startsWith("1. "));
		assertTrue(sheet.testText.getText().toString().startsWith(sheet.getIntent()
				.getIntExtra("test", 0) + ". "));
	}

	@Test
	public void aFindTheErrorEntryIsCheckedAgainstTheKey() {
		// In type 4, clicking the right option opens an entry dialog. The key typed in upper case
		// with spaces around it is accepted, so the check trims and ignores case.
		TestSheetActivity sheet = open(TestSheetActivity.class, openTest(4, "write"));
		sheet.abcd.get(sheet.correct[0]).performClick();
		AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(entry).getView()).setText(" " + sheet.key[0].toUpperCase() + " ");
		entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Correct!", shadowOf(feedback).getTitle());
		assertEquals(1, sheet.score);
		feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Five seconds after the feedback dialog is closed, the sheet is on question 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, sheet.question);

		sheet.abcd.get(sheet.correct[1]).performClick();
		entry = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(entry).getView()).setText("wrong");
		// A wrong entry gives the title "Incorrect entry!", leaves the score at 1 and is kept as
		// entry[1].
		entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Incorrect entry!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(1, sheet.score);
		assertEquals("wrong", sheet.entry[1]);
	}

	@Test
	public void theAudioTestSpeaksEachQuestion() {
		Intent intent = openTest(0, "audio");
		// The audio task starts SpokenTest instead of the plain sheet.
		assertEquals(SpokenTest.class.getName(), intent.getComponent().getClassName());
		SpokenTest sheet = open(SpokenTest.class, intent);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// the engine reports readiness
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		String first = new XMLHelper(sheet, 0, 1).getQ()[0];
		// Speech starts only after onInit. The question is spoken as stored, with the .........
		// blank marker read as "blank".
		assertEquals(first.replace(".........", "blank"), shadowOf(tts).getLastSpokenText());
		pick(sheet, sheet.correct[0]);
		// After a pick the second question is spoken as stored, with no "2." number in front.
		assertFalse(shadowOf(tts).getLastSpokenText().startsWith("2."));
		assertEquals(new XMLHelper(sheet, 0, 1).getQ()[1].replace(".........", "blank"),
				shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void theListingFiltersByScore() {
		Utils utils = new Utils(RuntimeEnvironment.getApplication());
		// Tests 1, 2 and 3 get 5, 8 and 10. Filter 7 keeps only test 1, since 5 is the only score
		// below 7. Filter 10 keeps tests 1 and 2. Filter -1 keeps the rows with no score: 0, 4 and
		// 5.
		utils.setScore(0, 1, 5);
		utils.setScore(0, 2, 8);
		utils.setScore(0, 3, 10);
		MyListing all = open(MyListing.class, listing(0, "write", 0));
		assertEquals(6, all.getListView().getCount());
		// The below-7 menu item starts a new listing with filter 7 rather than filtering this one
		// in place.
		shadowOf(all).clickMenuItem(R.id.below_7);
		Intent below7 = shadowOf(all).getNextStartedActivity();
		assertEquals(7, below7.getIntExtra("filter", 0));
		assertEquals("[1]", tests(open(MyListing.class, below7).getListView()));
		assertEquals("[1, 2]", tests(open(MyListing.class, listing(0, "write", 10)).getListView()));
		assertEquals("[0, 4, 5]", tests(open(MyListing.class, listing(0, "write", -1)).getListView()));
	}

	/**
	 * Collects each row's test number in list form, such as [1, 2], for the filter checks.
	 */
	static String tests(ListView list) {
		List<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < list.getCount(); i++) {
			numbers.add(((MyListItem) list.getItemAtPosition(i)).getTestNumber());
		}
		return numbers.toString();
	}
}
