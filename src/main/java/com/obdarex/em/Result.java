/*
 * Builds the review of a finished test from intent extras. Each question becomes one HTML row with
 * the given and the right option, and wrong rows get a red cross. The indices of the wrong
 * questions go to Utils.saveIncorrect. Tapping a row opens Description with the underlined
 * question and the text of the right option.
 */
package com.obdarex.em;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished test: the score and each question with the answer given and the right one. The
 * wrongly answered questions are recorded for Incorrects, replacing this test's earlier ones.
 */
public class Result extends ListActivity {
	
	String[] q, a, b, c, d, key, correctAnswer, entry;
	int[] correct, answer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		setContentView(R.layout.result);
		
		Bundle extras = getIntent().getExtras();
		int type = extras.getInt("type");
		q = extras.getStringArray("q");
		a = extras.getStringArray("a");
		b = extras.getStringArray("b");
		c = extras.getStringArray("c");
		d = extras.getStringArray("d");
		key = extras.getStringArray("key");
		correctAnswer = extras.getStringArray("correctAnswer");
		entry = extras.getStringArray("entry");
		correct = extras.getIntArray("correct");
		answer = extras.getIntArray("answer");
		((TextView) findViewById(R.id.score)).setText(extras.getString("score"));
		
		List<CharSequence> rows = new ArrayList<CharSequence>();
		List<Integer> wrong = new ArrayList<Integer>();
		// The loop runs over q.length, so answer, correct and the option arrays must be at least
		// that long.
		for (int i = 0; i < q.length; i++) {
			String row = Utils.underline(q[i])
					+ "<br>Your answer: " + option(answer[i], i)
					+ "<br>Right answer: " + option(correct[i], i);
			boolean right = answer[i] == correct[i];
			// key, correctAnswer and entry are only read for type 4.
			if (type == 4) {
				row += "<br>Your entry: " + (entry[i] == null ? "" : entry[i])
						+ "<br>Key: " + key[i] + "<br>" + correctAnswer[i];
				// A right pick with a null entry, or with an entry that differs from key after
				// trimming, still counts as wrong.
				right = right && entry[i] != null && key[i].equalsIgnoreCase(entry[i].trim());
			}
			if (!right) wrong.add(i);
			// &#10007; is a cross mark, drawn red before each wrong row only.
			rows.add(Html.fromHtml((right ? "" : "<font color=\"#e53935\">&#10007;</font> ") + row));
		}
		// This runs on every onCreate, so recreating the screen writes the same set for this test
		// again.
		Utils.saveIncorrect(this, type, extras.getInt("test"), wrong);
		
		setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1,
				rows));
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Result.this, Description.class);
				intent.putExtra("q", Utils.underline(q[position]));
				// Only the option text is passed, without the "(x) " label that option() adds.
				intent.putExtra("answer", text(correct[position], position));
				startActivity(intent);
			}
		});
	}
	
	private String text(int option, int question) {
		
		String[][] options = {a, b, c, d};
		// option selects a, b, c or d by index 0 to 3, and question selects the entry within it.
		return options[option][question];
		
	}
	
	private String option(int option, int question) {
		
		// For example, option 2 at question 0 gives "(c) " followed by c[0].
		return "(" + (char) ('a' + option) + ") " + text(option, question);
		
	}

}
