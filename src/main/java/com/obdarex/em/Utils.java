/*
 * The static helpers take a Context and reopen "pref" on each call. The instance methods use the
 * context and preferences captured by the constructor. Score keys combine type and test. Wrong
 * answers are stored as strings and parsed back into Incorrect objects that sort by type, test and
 * question.
 */
package com.obdarex.em;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Settings, scores and the wrongly answered questions, all kept in the SharedPreferences "pref":
 * "darkTheme", "largeFont", "lang", "score_type_test" (-1 while not taken) and "incorrect" (a
 * set of "type_test_question").
 */
class Utils {
	
	private Context context;
	private SharedPreferences pref;
	
	Utils(Context context) {
		
		this.context = context;
		pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		
	}
	
	private static boolean isDark(Context context) {
		
		return context.getSharedPreferences("pref", Context.MODE_PRIVATE)
				.getBoolean("darkTheme", false);
		
	}
	
	/**
	 * Call before setContentView.
	 */
	static void setTheme(Activity activity) {
		
		activity.setTheme(isDark(activity) ? android.R.style.Theme_Material
				: android.R.style.Theme_Material_Light_DarkActionBar);
		
	}
	
	/**
	 * A question's markup as HTML: the braced words underlined.
	 */
	static String underline(String question) {
		
		// For example, "I {went} home" becomes "I <u>went</u> home".
		return question.replace("{", "<u>").replace("}", "</u>");
		
	}
	
	/**
	 * Text colour of the options, readable on the theme's background.
	 */
	static int getColor(Context context) {
		
		return isDark(context) ? Color.WHITE : Color.BLACK;
		
	}
	
	static TreeSet<Incorrect> readIncorrect(Context context) {
		
		TreeSet<Incorrect> incorrects = new TreeSet<Incorrect>();
		// A missing set reads as empty, so an empty TreeSet is returned.
		for (String s : context.getSharedPreferences("pref", Context.MODE_PRIVATE)
				.getStringSet("incorrect", new HashSet<String>())) {
			// "2_3_7" becomes Incorrect(2, 3, 7). The TreeSet orders entries by compareTo and
			// keeps equal triples once.
			String[] p = s.split("_");
			incorrects.add(new Incorrect(Integer.parseInt(p[0]), Integer.parseInt(p[1]),
					Integer.parseInt(p[2])));
		}
		return incorrects;
		
	}
	
	/**
	 * Replaces what was recorded for this test with the given questions.
	 */
	static void saveIncorrect(Context context, int type, int test, List<Integer> questions) {
		
		SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		Set<String> kept = new HashSet<String>();
		for (String s : pref.getStringSet("incorrect", new HashSet<String>())) {
			// The trailing underscore keeps the prefix for test 1 ("0_1_") from matching entries
			// of test 12 ("0_12_5").
			if (!s.startsWith(type + "_" + test + "_")) kept.add(s);
		}
		// An empty list only removes this test's earlier entries.
		for (int question : questions) kept.add(type + "_" + test + "_" + question);
		// kept is a new set, so the set returned by getStringSet is not changed in place.
		pref.edit().putStringSet("incorrect", kept).commit();
		
	}
	
	void showToast(boolean largeFont, String text, int duration) {
		
		TextView view = new TextView(context);
		view.setText(text);
		// The caller passes the large-font choice; this method does not read it from the
		// preferences.
		view.setTextSize(largeFont ? 24 : 16);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xdd333333);
		view.setPadding(24, 16, 24, 16);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		toast.show();
		
	}
	
	int getScoreInt(int type, int test) {
		
		return pref.getInt("score_" + type + "_" + test, -1);
		
	}
	
	String getScore(int type, int test) {
		
		int score = getScoreInt(type, test);
		// For example, a stored 8 gives "score: 8/10".
		return score == -1 ? "not taken yet" : "score: " + score + "/10";
		
	}
	
	int getTextColor(int type, int test) {
		
		int score = getScoreInt(type, test);
		// An untaken test is grey. Then scores 0 to 6, 7 to 9 and 10 each get their own colour, so
		// 7 falls in the middle band.
		if (score == -1) return Color.GRAY;
		if (score < 7) return 0xffe53935;
		if (score < 10) return 0xfffb8c00;
		return 0xff43a047;
		
	}
	
	void setScore(int type, int test, int score) {
		
		// commit writes synchronously, so a later getScoreInt sees the new value.
		pref.edit().putInt("score_" + type + "_" + test, score).commit();
		
	}

}
