/*
 * Shows the grammar readings list and opens the matching reading in HelpActivity when a row is
 * tapped. Rows are built in onCreate from a titles array and a descriptions array read at the same
 * index, with an icon chosen by position. The adapter then draws the title, description and icon
 * for each row. Each row position maps to one content key that is sent as the content extra. A
 * banner ad is requested once at creation, and its view is made visible when the ad loads.
 */
package com.obdarex.em;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ReadingsActivity extends ListActivity {

	/**
	 * Built on the same list object as m_items, so the rows added below are the rows it draws.
	 */
	private MyReadingsListItemAdapter m_adapter;
	private ArrayList<MyReadingsListItem> m_items = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading);
		
		m_items = new ArrayList<MyReadingsListItem>();
		this.m_adapter = new MyReadingsListItemAdapter(this, R.layout.activity_reading_list_item, m_items);
		setListAdapter(this.m_adapter);
        
		String[] targets = getResources().getStringArray(R.array.read_menu_array);
        // Read at the same index as targets, so it needs at least as many entries. targets must
        // also stay within the 13 icons of MyReadingsListItem.
        String[] descriptions = getResources().getStringArray(R.array.readings_description_menu_array);
        
        for(int i=0; i < targets.length; i++){
        	
            MyReadingsListItem target = new MyReadingsListItem();
            target.setTopText(targets[i]);
            target.setBottomText(descriptions[i]);
            target.setSrcIcon(i);
            m_items.add(target);
            
        }
        
        //Set Listener to List Items
        ListView listView = getListView();
        
        listView.setTextFilterEnabled(true);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	
            	Intent intent = new Intent();
            	
            	// Every case opens HelpActivity and differs only in the content key, which has to
            	// follow the row order of read_menu_array. A position with no case does nothing.
            	switch(position) {
            	
        		    case 0:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "adverbs");
        				  startActivity(intent);
        				  break;
        				  
        		    case 1:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "future_tense");
        				  startActivity(intent);
        				  break;
        				  
        		    case 2:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "make_or_do");
        				  startActivity(intent);
        				  break;
        				  
        		    case 3:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "passive_voice");
        				  startActivity(intent);
        				  break;
        				  
        		    case 4:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "prepositions");
        				  startActivity(intent);
        				  break;
        				  
        		    case 5:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "present_continuous");
        				  startActivity(intent);
        				  break;
        				  
        		    case 6:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "progressive_forms");
        				  startActivity(intent);
        				  break;
        				  
        		    case 7:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "relative_pronouns");
        				  startActivity(intent);
        				  break;

            		// Row 8 starts the phrasal-verb readings, which run through row 12.
            		case 8:
            				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
            				  intent.putExtra("content", "phrasal_verb_bring");
            				  startActivity(intent);
            				  break;
            				  
        		    case 9:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "phrasal_verb_go");
        				  startActivity(intent);
        				  break;
        				  
        		    case 10:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "phrasal_verb_hold");
        				  startActivity(intent);
        				  break;

        		    case 11:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "phrasal_verb_look");
        				  startActivity(intent);
        				  break;
        				  
        		    case 12:
        				  intent.setClass(ReadingsActivity.this, HelpActivity.class);
        				  intent.putExtra("content", "phrasal_verb_take");
        				  startActivity(intent);
        				  break;
            	}
            	
            }
            
        });
        
        // The banner is requested only here, so it is not reloaded while this activity lives.
        final AdView adView = (AdView) findViewById(R.id.adView);
        
        // Requests from the two listed device IDs are served as test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        		.addTestDevice("AF7A52941968EF0867238761C6EFCB77")
        		.build();

        adView.loadAd(adRequest);
    	
	  	// Visibility is set only when an ad loads; if loading fails, the view keeps the visibility
	  	// the layout gives it.
	  	adView.setAdListener(new AdListener() {
	  		public void onAdLoaded() {
	  			super.onAdLoaded();
	  			adView.setVisibility(AdView.VISIBLE);
	  		}
	  	});
        
	}

    /**
     * Same pattern as the main menu adapter, with an extra description line in R.id.bottomtext.
     */
    private class MyReadingsListItemAdapter extends ArrayAdapter<MyReadingsListItem> {
    	
        private ArrayList<MyReadingsListItem> items;
        
        public MyReadingsListItemAdapter(Context context, int textViewResourceId, 
        							ArrayList<MyReadingsListItem> items) {
        	
                super(context, textViewResourceId, items);
                this.items = items;
        
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
        	
                View v = convertView;
                // Reuses a recycled row when the list offers one; otherwise it inflates a new row
                // without a parent.
                if(v == null) {
                	
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.activity_reading_list_item, null);
                    
                }
                
                MyReadingsListItem i = items.get(position);
                
                // Each view is filled only if the layout has it, so a row layout without
                // R.id.bottomtext still works.
                if(i != null) {
                	
                    ImageView iv = (ImageView) v.findViewById(R.id.icon);
                    TextView tt = (TextView) v.findViewById(R.id.toptext);
                    TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                    
                    if(iv != null) {
                    	iv.setImageResource(i.getSrcIcon());
                    }
                    if(tt != null) {
                    	tt.setText(i.getTopText());
                    }
                    if(bt != null) {
                    	bt.setText(i.getBottomText());
                    }
                }
                return v;
                
        }
        
    }
	
}
