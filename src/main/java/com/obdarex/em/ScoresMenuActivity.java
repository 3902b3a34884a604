/*
 * Shows one summary row for each entry of types_menu_array, then a final row for incorrect
 * answers. For each type it reads the stored scores of tests 1 to getSize(type)-1 through Utils
 * and adds up the taken ones. A tap on a type row opens MyListing for that type. A tap on the last
 * row opens Incorrects.
 */
package com.obdarex.em;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each type with how many of its tests are taken and its points; a type row opens its tests and
 * the last row the incorrect answers.
 */
public class ScoresMenuActivity extends ListActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		setContentView(R.layout.mylisting);
		
		Utils utils = new Utils(this);
		List<String> rows = new ArrayList<String>();
		String[] typesMenu = getResources().getStringArray(R.array.types_menu_array);
		for (int type = 0; type < typesMenu.length; type++) {
			int taken = 0, points = 0;
			// Test 0 is the instructions row, so counting starts at 1.
			for (int test = 1; test < Const.getSize(type); test++) {
				int score = utils.getScoreInt(type, test);
				// A stored -1 means not taken and is left out. Scores 7, -1 and 10 give "2 of 3
				// tests taken, 17 points".
				if (score >= 0) {
					taken++;
					points += score;
				}
			}
			rows.add(typesMenu[type] + "\n" + taken + " of " + (Const.getSize(type) - 1)
					+ " tests taken, " + points + " points");
		}
		rows.add("Incorrect answers");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, Incorrects.class);
		// The rows were added in type order, so any position before the last one equals the type
		// index.
		if (position < l.getCount() - 1) {
			intent.setClass(this, MyListing.class);
			intent.putExtra("type", position);
			intent.putExtra("task", "write");
		}
		startActivity(intent);
	}

}
