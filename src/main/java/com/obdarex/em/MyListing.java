/*
 * Lists the tests of one theme, given by the "type" extra, with each test's score, and starts the
 * test the user picks. onCreate builds one MyListItem per name from Const.getTestNamesLang(type),
 * keeping only those that pass the "filter" extra, and MyListItemAdapter draws the name, the score
 * and the score color. The options menu changes the filter by relaunching this activity with the
 * same type and task and finishing the current one. Picking entry 0 opens the theme's
 * instructions; any other entry loads the test with XMLHelper and opens either the written or the
 * spoken test sheet, depending on task.
 */
package com.obdarex.em;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListing extends ListActivity {

    private ArrayList<MyListItem> m_items = null;
    private MyListItemAdapter m_adapter;
	/**
	 * Theme index from the intent; it selects the names, scores, instructions and XMLHelper data.
	 */
	int type;
	/**
	 * "audio" in any letter case opens SpokenTest; any other value opens TestSheetActivity.
	 */
	String task;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   
		type = getIntent().getExtras().getInt("type");
		task = getIntent().getExtras().getString("task");
		
		Utils.setTheme(this);
		       
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			requestWindowFeature(Window.FEATURE_RIGHT_ICON);
		
		setContentView(R.layout.mylisting);
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_win);
		}
		
		String[] typesMenu = getResources().getStringArray(R.array.types_menu_array);
		
		// The title uses the theme's name from types_menu_array, so type must be a valid index
		// there.
		setTitle("Themes/" + typesMenu[type] + "/Test Your English I");
		
		String[] listingMenu = Const.getTestNamesLang(type);
		
		m_items = new ArrayList<MyListItem>();
		m_adapter = new MyListItemAdapter(this, R.layout.row, m_items);
		setListAdapter(m_adapter);
		
		Utils settings = new Utils(this);
		
		// 0 keeps every test, -1 keeps those whose score is -1 (the not_yet menu choice), 7 and 10
		// keep taken tests scoring below that number; any other value keeps none.
		int filter = getIntent().getExtras().getInt("filter", 0);
		
		for (int i = 0; i < listingMenu.length; i++) {
			MyListItem o = new MyListItem();
			o.setTestName(listingMenu[i]);
			// The index is stored so that clicks still find the right test after filtering removes
			// rows and shifts positions.
			o.setTestNumber(i);
			// entry 0 is the instructions item
			if (i == 0) {
				// Entry 0 is not a test: it gets a gray caption instead of a score.
				o.setTestScore("instructions for \"" + typesMenu[type] + "\" tests");
				o.setTextColor(Color.GRAY);
			}
			// real tests show their score
			if (i > 0) {
				o.setTestScore(settings.getScore(type, i));
				o.setTextColor(settings.getTextColor(type, i));
			}
			// filter tests
			if(filter == 0){
				m_items.add(o);
			} else if((filter == -1) && (settings.getScoreInt(type, i) == -1)){
				m_items.add(o);
			} else if((filter == 7) && 
					(settings.getScoreInt(type, i) >= 0) && 				
					(settings.getScoreInt(type, i) < 7))
			{
				// Example with filter 7: a score of 5 is kept, 8 is dropped, and -1 is dropped
				// because the lower bound is 0; with filter 10 the 8 is kept too.
				m_items.add(o);				
			} else if((filter == 10) && 
					(settings.getScoreInt(type, i) >= 0) && 
					(settings.getScoreInt(type, i) < 10))
			{
				m_items.add(o);
			}
		}
		
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		lv.setFastScrollEnabled(true);
		lv.setSmoothScrollbarEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, 
					@SuppressWarnings("unused")	View view, int position, @SuppressWarnings("unused") long id) {
				
				// Position indexes the filtered list, so the test number comes from the item, not
				// from the position.
				int testNumber = m_items.get(position).getTestNumber();
				if ( testNumber == 0) {
					Intent myIntent = new Intent();
					myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
					// Types 0 to 2 share one instruction page; a type outside these checks sends
					// no content extra.
					if (type <= 2)
						myIntent.putExtra("content", "abcd");
					if (type == 3)
						myIntent.putExtra("content", "idioms");
					if (type == 4)
						myIntent.putExtra("content", "errors");
					
					startActivity(myIntent);
				} else {
					XMLHelper xh = new XMLHelper(getApplicationContext(), type, testNumber);
					
					Intent myIntent =  new Intent();
					myIntent.setClassName("com.obdarex.em", "com.obdarex.em.TestSheetActivity");				
					
					// The class name set above is replaced for audio tasks; the extras below are
					// the same for both sheets.
					if(task.equalsIgnoreCase("audio")){
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.SpokenTest");				
					}
					
					myIntent.putExtra("type", type);
					myIntent.putExtra("test", testNumber);
					// The title is the number, a dot and the test name, e.g. "3. " plus the name;
					// every test opens at question 0 with an empty ten-slot answer array.
					myIntent.putExtra("testName", testNumber + ". " + xh.getTestName());

					//init question
					myIntent.putExtra("question", 0);
					myIntent.putExtra("q", xh.getQ());
					myIntent.putExtra("a", xh.getA());
					myIntent.putExtra("b", xh.getB());
					myIntent.putExtra("c", xh.getC());
					myIntent.putExtra("d", xh.getD());
					myIntent.putExtra("correct", xh.getCorrect());
					//init answer array
					myIntent.putExtra("answer", new int[10]);

					// Type 4 tests also carry the key and the correct answer.
					if(type == 4){
						myIntent.putExtra("key", xh.getKey());
						myIntent.putExtra("correctAnswer", xh.getAnswer());
					}

					startActivity(myIntent);	
					// The list closes after a test starts, so going back skips it.
					finish();
				}
			}
		});
	    
	}
	
	/**
	 * Builds a one-button, non-cancelable message dialog; OK just cancels it.
	 */
	public AlertDialog getDialog(String txt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(txt);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int id) {
		               dialog.cancel();
		      }
        });
        return builder.create();
	}
	
	/**
	 * Builds a non-cancelable prompt whose first button opens HelpActivity with the given content
	 * key and whose Cancel button only closes the dialog.
	 */
	public AlertDialog getDialogRead(final String extra) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please, read following lesson before you take this test!");
        builder.setCancelable(false);
        builder.setPositiveButton("Read the lesson", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int id) {
	                Intent myIntent = new Intent();
					myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
					myIntent.putExtra("content", extra);
					startActivity(myIntent);
		      }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		      public void onClick(@SuppressWarnings("unused") DialogInterface dialog, 
		    		  @SuppressWarnings("unused") int id) {
		      }
        });        
        
        return builder.create();
	}

	
	
	/**
	 * Draws the name and the score, with the score text colored by the item's color, inflating row
	 * only when no view is recycled.
	 */
	private class MyListItemAdapter extends ArrayAdapter<MyListItem> {

        private ArrayList<MyListItem> items;

        public MyListItemAdapter(Context context, int textViewResourceId, ArrayList<MyListItem> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(@SuppressWarnings("unused") int position, View convertView,
        		@SuppressWarnings("unused") ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row, null);
                }
                MyListItem o = items.get(position);
                if (o != null) {
                        TextView tt = (TextView) v.findViewById(R.id.toptext);
                        TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                        if (tt != null) {
                              tt.setText(o.getTestName());
                        }
                        if (bt != null) {
                        	  bt.setText(o.getTestScore());
                        	  bt.setTextColor(o.getTextColor());
                        }

                }
                return v;
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.mylisting_menu, menu);
	    return true;
	}
	
	/**
	 * Each filter choice starts a fresh copy of this list with type and task kept and the new
	 * filter value, then finishes this one so only one list stays on the stack.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent myIntent =  new Intent();
		myIntent.setClassName("com.obdarex.em", "com.obdarex.em.MyListing");	
		myIntent.putExtra("type", type);
		myIntent.putExtra("task", task);
		
	    switch (item.getItemId()) {
	    case R.id.all_tests:
	    	myIntent.putExtra("filter", 0);
	        startActivity(myIntent);		    
			finish();
	        return true;
	    case R.id.not_yet:
	    	myIntent.putExtra("filter", -1);
	        startActivity(myIntent);
			finish();
	        return true;
	    case R.id.below_7:
	    	myIntent.putExtra("filter", 7);
			startActivity(myIntent);
			finish();
	        return true;		    
	    case R.id.below_10:
	    	myIntent.putExtra("filter", 10);
			startActivity(myIntent);
			finish();
	        return true;		    
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}    

}
