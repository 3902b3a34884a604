/*
 * Runs a one-device quiz from parallel arrays passed as intent extras, starting at the "question"
 * index. onCreate reads the arrays and binds four option views, then show() draws the current
 * question. getAnswer compares the tapped view with options[correct[question]] and either calls
 * end() or advances and calls show() again. The fields are package-visible because
 * MultiplayerActivity overrides show and getAnswer and reads them directly.
 */
package com.obdarex.em;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * The 15-question game. Each right pick climbs one step; a wrong pick ends the game at the step
 * reached, and a right pick on the 15th question wins.
 */
public class GameMillionaireActivity extends Activity {
	
	/**
	 * a to d run parallel to q and are indexed by question; a null array means that option is not
	 * offered.
	 */
	String[] q, a, b, c, d;
	/**
	 * Each entry is 0 to 3 and indexes options, so 0 means the (a) view.
	 */
	int[] correct;
	int question;
	TextView stepText, questionText;
	TextView[] options;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		setContentView(R.layout.game);
		
		Bundle extras = getIntent().getExtras();
		question = extras.getInt("question");
		q = extras.getStringArray("q");
		a = extras.getStringArray("a");
		b = extras.getStringArray("b");
		c = extras.getStringArray("c");
		d = extras.getStringArray("d");
		correct = extras.getIntArray("correct");
		
		stepText = (TextView) findViewById(R.id.step);
		questionText = (TextView) findViewById(R.id.question);
		options = new TextView[] {(TextView) findViewById(R.id.a), (TextView) findViewById(R.id.b),
				(TextView) findViewById(R.id.c), (TextView) findViewById(R.id.d)};
		show();
	}
	
	void show() {
		stepText.setText("Question " + (question + 1) + " of 15");
		// Braced words become underline tags and a nine-dot blank becomes underscores before
		// Html.fromHtml renders the text.
		questionText.setText(Html.fromHtml(Utils.underline(q[question])
				.replace(".........", "_________")));
		String[][] texts = {a, b, c, d};
		for (int i = 0; i < options.length; i++) {
			// The colour is reset on every question so it follows the current theme setting.
			options[i].setTextColor(Utils.getColor(this));
			if (texts[i] == null) options[i].setVisibility(View.GONE);
			else options[i].setText("(" + (char) ('a' + i) + ") " + texts[i][question]);
		}
	}
	
	/**
	 * Click handler for the option views.
	 */
	public void getAnswer(View view) {
		// This compares view instances, so only the exact option view counts as a right pick.
		if (view != options[correct[question]]) {
			// The quoted answer keeps its "(x) " label, and a wrong pick at index 4 reports "step
			// 5 of 15".
			end("Wrong! The right answer was " + options[correct[question]].getText()
					+ ". You reached step " + (question + 1) + " of 15.");
		}
		else if (question == q.length - 1) {
			end("You win! All 15 questions right.");
		}
		else {
			question++;
			show();
		}
	}
	
	void end(String message) {
		questionText.setText(message);
		// Hiding every option stops further taps after the game ends.
		for (TextView option : options) option.setVisibility(View.GONE);
	}

}
