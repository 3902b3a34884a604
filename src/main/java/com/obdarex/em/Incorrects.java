/*
 * Lists the questions saved as answered wrongly and lets the user retake one. onCreate reads the
 * saved set through Utils.readIncorrect, turns each entry into an IncorrectItem that keeps its
 * type, test and question numbers next to two display strings, and feeds them through
 * IncorrectItemAdapter. A click uses the stored numbers to load that test with XMLHelper and opens
 * TestSheetActivity at the saved question.
 */
package com.obdarex.em;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class Incorrects extends ListActivity {
	private ArrayList<IncorrectItem> m_items = null;
	private IncorrectItemAdapter m_adapter;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.setTheme(this);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_RIGHT_ICON);
		}
		setContentView(R.layout.mylisting);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON,
					R.drawable.icon_win);
		}

		boolean largeFont = getSharedPreferences("pref",
				MODE_PRIVATE).getBoolean("largeFont", false);
		Utils utils = new Utils(getApplicationContext());
		// Shows a hint, sized by the "largeFont" preference.
		utils.showToast(largeFont, "Tip: Repeat a test and score high to clear this list!", Toast.LENGTH_LONG);

		m_items = new ArrayList<IncorrectItem>();

		// Items added to m_items in the loop below still appear, because the adapter holds this
		// same list and the list is drawn after onCreate.
		m_adapter = new IncorrectItemAdapter(this, R.layout.row, m_items);
		setListAdapter(m_adapter);

		TreeSet<Incorrect> ts = Utils.readIncorrect(this);
		
		String[] typesMenu = getResources().getStringArray(R.array.types_menu_array);
		
		// Walks the set in its own sort order, so rows appear in that order.
		Iterator<Incorrect> itr = ts.iterator(); 
		while(itr.hasNext()) 
		{
			Incorrect e = itr.next();
			IncorrectItem o = new IncorrectItem();
			
			// The label is the theme name from the types menu plus the test name for that type;
			// the question index is stored 0-based and shown 1-based, so index 0 reads "Question
			// #1".
			String testName = typesMenu[e.type] + "/" + 
					Const.getTestNamesLang(e.type)[e.test];
			
			o.setTestName(testName);
			o.setTestQuestion("Question #" + String.valueOf(e.question + 1));
			//next for question processing
			o.type = e.type;
			o.test = e.test;
			o.question = e.question;
			m_items.add(o);
		}

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		lv.setFastScrollEnabled(true);
		lv.setSmoothScrollbarEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				XMLHelper xh = new XMLHelper(getApplicationContext(), 
						m_items.get(position).type, m_items.get(position).test);
				Intent myIntent = new Intent();
				myIntent.setClassName("com.obdarex.em", "com.obdarex.em.TestSheetActivity");
				myIntent.putExtra("type", m_items.get(position).type);
				myIntent.putExtra("test", m_items.get(position).test);
				// The title is "Retest: " plus the test number, a dot and the test name, e.g.
				// "Retest: 3. " followed by the name of test 3.
				myIntent.putExtra("testName", "Retest: " + m_items.get(position).test +
						". " + xh.getTestName());
				myIntent.putExtra("question", m_items.get(position).question);
				myIntent.putExtra("q", xh.getQ());
				myIntent.putExtra("a", xh.getA());
				myIntent.putExtra("b", xh.getB());
				myIntent.putExtra("c", xh.getC());
				myIntent.putExtra("d", xh.getD());
				myIntent.putExtra("correct", xh.getCorrect());
				// A fresh array of ten zeros starts the retake with no answers recorded.
				myIntent.putExtra("answer", new int[10]);
				// Tests of type 4 also need the key and the correct answer text from XMLHelper.
				if(m_items.get(position).type == 4){
					myIntent.putExtra("key", xh.getKey());
					myIntent.putExtra("correctAnswer", xh.getAnswer());
				}
				startActivity(myIntent);
			}
		});

	} //onCreate

	/**
	 * Binds each IncorrectItem to a row layout, showing the test label on top and the question
	 * number below.
	 */
	private class IncorrectItemAdapter extends ArrayAdapter<IncorrectItem> {

		private ArrayList<IncorrectItem> items;

		public IncorrectItemAdapter(Context context, int textViewResourceId,
				ArrayList<IncorrectItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Inflates a row only when there is no recycled view to reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row, null);
			}

			IncorrectItem o = items.get(position);
			if (o != null) {
				TextView tt = (TextView) v.findViewById(R.id.toptext);
				TextView bt = (TextView) v.findViewById(R.id.bottomtext);
				if (tt != null) {
					tt.setText(o.getTestName());
				}
				if (bt != null) {
					bt.setText(o.getTestQuestion());
				}
			}
			return v;
		}
	}

}
