/*
 * Shows a list of reading topics and opens the chosen one in HelpActivity. Each row is built from
 * two string-array resources that are read in parallel, one for titles and one for descriptions.
 * The rows go into a list that the activity shares with a private ArrayAdapter subclass. Tapping a
 * row switches on its position, 0 to 12, to pick a "content" key for the Intent, and other
 * positions do nothing. onCreate also loads a banner ad into the layout's adView.
 */
package com.obdarex.em;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Readings extends ListActivity {

	
	/**
	 * Backing list for the rows. The adapter is given this same list, so adding to it is what
	 * fills the ListView.
	 */
	private ArrayList<MyReadingsListItem> m_items=null;
    private MyReadingsListItemAdapter m_adapter;
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTheme(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_RIGHT_ICON);
        }
        setContentView(R.layout.mylisting_ad);
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
    		getWindow().setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_win);
    	}
        
        m_items = new ArrayList<MyReadingsListItem>();
        // The adapter is attached while the list is still empty. The rows added by the loop below
        // still show because the adapter wraps this list, and the list is not laid out until after
        // onCreate returns.
        m_adapter = new MyReadingsListItemAdapter(this, R.layout.row_types, m_items);
        setListAdapter(m_adapter);
		
        
        // populate list with menu items
        String[] readingsMenu = getResources().getStringArray(R.array.read_menu_array);
        // The description array is read at the title array's index. It must have at least as many
        // entries as read_menu_array, or the loop throws ArrayIndexOutOfBoundsException.
        String[] readingsMenuDescription = getResources().getStringArray(R.array.readings_description_menu_array);
        for (int i=0; i < readingsMenu.length; i++){
        	MyReadingsListItem o = new MyReadingsListItem();
        	o.setTopText(readingsMenu[i]);
        	o.setBottomText(readingsMenuDescription[i]);
        	// The icon is keyed by the row index i, the same value the click handler later
        	// receives as position.
        	o.setSrcIcon(i);
        	m_items.add(o);
        }
		
		ListView lv = getListView();
        lv.setTextFilterEnabled(true);        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           // position follows the order of read_menu_array, because the rows were added in that
           // order. For example, tapping the third row (position 2) sends "make_or_do", and any
           // position above 12 reaches default and starts nothing.
           public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
        	   
        	   Intent myIntent = new Intent();
        	   
     	       switch (position) {
    	       case 0:
    	    	   // The target is named by string through setClassName, so renaming the package
    	    	   // or HelpActivity is not caught at compile time.
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "adverbs");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 1:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "future_tense");
    	    	   startActivity(myIntent);
    	    	   break; 
    	       case 2:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "make_or_do");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 3:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "passive_voice");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 4:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "prepositions");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 5:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "present_continuous");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 6:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "progressive_forms");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 7:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "relative_pronouns");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 8:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "phrasal_verb_bring");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 9:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "phrasal_verb_go");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 10:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "phrasal_verb_hold");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 11:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "phrasal_verb_look");
    	    	   startActivity(myIntent);
    	    	   break;
    	       case 12:
    	    	   myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
    	    	   myIntent.putExtra("content", "phrasal_verb_take");
    	    	   startActivity(myIntent);
    	    	   break;

    	       default:
    	           break;
        	   }
        	   
           }
        });
        
        // Requests from the emulator and one fixed device id are marked as test-ad requests. If
        // the layout has no adView, findViewById returns null and loadAd throws.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
																.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)		// Emulator
																.addTestDevice("AF7A52941968EF0867238761C6EFCB77")
																.build();
        adView.loadAd(adRequest);      
}
	
	
	/**
	 * Fills each row of row_types with the icon and the two texts of the item at that position.
	 */
	private class MyReadingsListItemAdapter extends ArrayAdapter<MyReadingsListItem> {

		private ArrayList<MyReadingsListItem> items;

		public MyReadingsListItemAdapter(Context context, int textViewResourceId, ArrayList<MyReadingsListItem> items) {
			super(context, textViewResourceId, items);
			// Keeps its own reference to the shared list, so getView can read items by position
			// directly.
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused as it is, and a new one is inflated only when none is
			// offered. The old texts are overwritten below.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_types, null);
			}
			MyReadingsListItem o = items.get(position);
			if (o != null) {
				ImageView icon = (ImageView) v.findViewById(R.id.icon);
				TextView tt = (TextView) v.findViewById(R.id.toptext);
				TextView bt = (TextView) v.findViewById(R.id.bottomtext);
			  
					// Each view is null-checked, so a row layout that lacks one of these ids still
					// renders the views it does have.
					if (icon != null) {icon.setImageResource(o.getSrcIcon());}
					if (tt != null) {tt.setText(o.getTopText());}
					if (bt != null) {bt.setText(o.getBottomText());}
			 }	
			return v;
		}
	}
}
