/*
 * Checks that reading, instruction and about rows open HelpActivity on a page that exists, and
 * that the description screen speaks and translates a question. loaded takes the URL from the
 * WebView that HelpActivity puts first in its content view. For an asset URL it also opens the
 * asset, so a missing page throws and fails the test. clicked clicks a row of any ListActivity and
 * returns the intent that the click started.
 */
package com.obdarex.em;

import static com.obdarex.em.TestTakingTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ReadingsTest {

	/** Opens the help page that the intent names and returns what its WebView loaded. */
	static String loaded(Intent intent) throws Exception {
		HelpActivity help = open(HelpActivity.class, intent);
		String url = shadowOf((WebView) ((ViewGroup) help.findViewById(android.R.id.content))
				.getChildAt(0)).getLastLoadedUrl();
		if (url.startsWith("file:///android_asset/")) {
			// the page is there
			help.getAssets().open(url.substring(22)).close();
		}
		return url;
	}

	static Intent clicked(android.app.ListActivity activity, int row) {
		ListView list = activity.getListView();
		MainActivityTest.click(list, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void everyReadingRowOpensItsPage() throws Exception {
		ReadingsActivity readings = Robolectric.buildActivity(ReadingsActivity.class).setup().get();
		assertEquals(13, readings.getListView().getCount());
		// Each of the 13 rows must open a page; for asset pages, loaded opens the file and fails
		// if it is not there.
		for (int row = 0; row < 13; row++) {
			loaded(clicked(readings, row));
		}
		// Readings is a separate list from ReadingsActivity. Its row 3 must open the passive voice
		// page.
		Intent old = clicked(Robolectric.buildActivity(Readings.class).setup().get(), 3);
		assertEquals("file:///android_asset/passive_voice.html", loaded(old));
	}

	@Test
	public void instructionsAndAboutPagesLoad() throws Exception {
		// Row 0 of the type-3 write listing opens the idioms page, and main menu row 9 opens the
		// about page.
		Intent idioms = clicked(open(MyListing.class, TestTakingTest.listing(3, "write", 0)), 0);
		assertEquals("file:///android_asset/idioms.html", loaded(idioms));
		MainActivity main = MainActivityTest.start();
		MainActivityTest.click(main.getListView(), 9);
		assertEquals("file:///android_asset/about.html",
				loaded(shadowOf(main).getNextStartedActivity()));
	}

	@Test
	public void descriptionSpeaksAndTranslatesTheQuestion() throws Exception {
		// The q extra has a "2. " number and u tags, and the spoken text has both removed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Description.class)
				.putExtra("q", "2. It's <u>raining</u> hard.").putExtra("answer", "raining");
		Description description = open(Description.class, intent);
		description.findViewById(R.id.audio).performClick();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals("It's raining hard.", shadowOf(tts).getLastSpokenText());

		description.findViewById(R.id.translate).performClick();
		Intent translation = shadowOf(description).getNextStartedActivity();
		// The translation link targets the device's default language and carries the question
		// form-encoded, with spaces as + and the apostrophe left as it is. loaded does no asset
		// check for this http URL.
		assertEquals("http://translate.google.com/m?hl=en&sl=en&tl="
				+ Locale.getDefault().getLanguage() + "&ie=UTF-8&prev=_m&q=It's+raining+hard.",
				loaded(translation));
	}
}
