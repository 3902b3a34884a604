/*
 * Each search tap loads every test of every type through XMLHelper and keeps the questions that
 * contain the word. Those questions fill the list. questions and answers are kept parallel to the
 * list rows, so the position in onListItemClick indexes all three.
 */
package com.obdarex.em;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a typed word, case ignored, in the questions of all tests. A match opens Description
 * with the numbered question and its right answer.
 */
public class SearchActivity extends ListActivity {
	
	private List<String> questions = new ArrayList<String>();
	private List<String> answers = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		setContentView(R.layout.search);
	}
	
	public void search(View view) {
		String word = ((EditText) findViewById(R.id.word)).getText().toString().trim()
				.toLowerCase();
		String[] typesMenu = getResources().getStringArray(R.array.types_menu_array);
		List<String> rows = new ArrayList<String>();
		// Both lists are rebuilt together with rows so their indices stay aligned with the new
		// list.
		questions.clear();
		answers.clear();
		// An empty word skips every loop and leaves the list empty.
		for (int type = 0; type < typesMenu.length && word.length() > 0; type++) {
			for (int test = 1; test < Const.getSize(type); test++) {
				XMLHelper xh = new XMLHelper(this, type, test);
				String[][] options = {xh.getA(), xh.getB(), xh.getC(), xh.getD()};
				for (int i = 0; i < xh.getQ().length; i++) {
					// Both sides are lowercased, so case is ignored.
					if (!xh.getQ()[i].toLowerCase().contains(word)) continue;
					// The row shows the question without braces, then the type name and the test
					// name.
					rows.add(xh.getQ()[i].replaceAll("[{}]", "") + "\n" + typesMenu[type] + "/"
							+ xh.getTestName());
					// The number is the question's position within its test, counted from 1.
					questions.add((i + 1) + ". " + Utils.underline(xh.getQ()[i]));
					// The right answer is the correct option's text, looked up by its index 0 to
					// 3.
					answers.add(options[xh.getCorrect()[i]][i]);
				}
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, Description.class);
		intent.putExtra("q", questions.get(position));
		intent.putExtra("answer", answers.get(position));
		startActivity(intent);
	}

}
