/*
 * Drives the main menu under Robolectric and supplies start and click, which the other test
 * classes reuse. start builds the activity and then advances the main looper by 3100 ms. click
 * performs a list item click and advances it by 600 ms. Work that the screen schedules on the
 * looper inside those windows has therefore run before a test reads the list or the next started
 * intent.
 */
package com.obdarex.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {

	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without this advance, anything the menu posts with a delay of up to 3.1 s would still be
		// pending when the list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		return activity;
	}

	static void click(ListView list, int row) {
		shadowOf(list).performItemClick(row);
		// The 600 ms advance lets a delayed start from the click run, so getNextStartedActivity
		// can see it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	@Test
	public void listsTheMenuAndOpensARowsScreen() {
		MainActivity activity = start();
		ListView list = activity.getListView();
		assertEquals("v1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
		assertEquals(12, list.getCount());
		assertEquals("Tests", ((MyMainListItem) list.getItemAtPosition(0)).getTopText());
		assertEquals("Exit", ((MyMainListItem) list.getItemAtPosition(11)).getTopText());

		click(list, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TypesActivity.class.getName(), intent.getComponent().getClassName());
		// Row 0 passes the task extra "write" to the types screen.
		assertEquals("write", intent.getStringExtra("task"));
	}

	@Test
	public void exitRowClosesTheMenu() {
		MainActivity activity = start();
		// The Exit row finishes the menu itself and starts no screen.
		click(activity.getListView(), 11);
		assertTrue(activity.isFinishing());
	}
}
