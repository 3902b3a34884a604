/*
 * Prints the version text and each main menu row's top text, numbered from 0, for a MainActivity
 * built under Robolectric. It prints only and asserts nothing.
 */
package com.obdarex.em;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity under Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.version)).getText());
		ListView list = activity.getListView();
		// The loop reads getCount each time, so every row the adapter holds is printed.
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(i + ". " + ((MyMainListItem) list.getItemAtPosition(i)).getTopText());
		}
	}
}
