package com.obdarex.em;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one test from assets/tests/type_test.xml: a test element with its name and one q element
 * a question, whose text is the question and whose attributes are the options a-d, the 0-based
 * correct option and, for type 4, the key and the corrected sentence (answer).
 */
class XMLHelper {
	
	private int type, test;
	private String testName;
	private String[] q, a, b, c, d, key, answer;
	private int[] correct;
	
	XMLHelper(Context context, int type, int test) {
		
		this.type = type;
		this.test = test;
		List<String[]> rows = new ArrayList<String[]>();
		try {
			InputStream in = context.getAssets().open("tests/" + type + "_" + test + ".xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e != XmlPullParser.START_TAG) continue;
				if (parser.getName().equals("test")) {
					testName = parser.getAttributeValue(null, "name");
					continue;
				}
				String[] row = new String[8];
				String[] names = {"a", "b", "c", "d", "correct", "key", "answer"};
				for (int i = 0; i < names.length; i++)
					row[i] = parser.getAttributeValue(null, names[i]);
				row[7] = parser.nextText();
				rows.add(row);
			}
			in.close();
		} catch (Exception e) {
			throw new RuntimeException("test " + type + "_" + test + " can't be read", e);
		}
		
		int n = rows.size();
		q = new String[n]; a = new String[n]; b = new String[n]; c = new String[n];
		d = rows.get(0)[3] == null ? null : new String[n];
		key = new String[n]; answer = new String[n];
		correct = new int[n];
		for (int i = 0; i < n; i++) {
			String[] row = rows.get(i);
			a[i] = row[0]; b[i] = row[1]; c[i] = row[2];
			if (d != null) d[i] = row[3];
			correct[i] = Integer.parseInt(row[4]);
			key[i] = row[5]; answer[i] = row[6];
			q[i] = row[7];
		}
		
	}
	
	/**
	 * The whole test as the test sheet's extras, starting at question 0 with no answers yet.
	 */
	Bundle getTestSet() {
		
		Bundle set = new Bundle();
		set.putInt("type", type);
		set.putInt("test", test);
		set.putString("testName", test + ". " + testName);
		set.putInt("question", 0);
		set.putStringArray("q", q);
		set.putStringArray("a", a);
		set.putStringArray("b", b);
		set.putStringArray("c", c);
		set.putStringArray("d", d);
		set.putIntArray("correct", correct);
		set.putIntArray("answer", new int[q.length]);
		if (type == 4) {
			set.putStringArray("key", key);
			set.putStringArray("correctAnswer", answer);
		}
		return set;
		
	}

	String getTestName() {
		return testName;
	}

	String[] getQ() {
		return q;
	}

	String[] getA() {
		return a;
	}

	String[] getB() {
		return b;
	}

	String[] getC() {
		return c;
	}

	String[] getD() {
		return d;
	}

	int[] getCorrect() {
		return correct;
	}

	String[] getKey() {
		return key;
	}

	String[] getAnswer() {
		return answer;
	}

}
