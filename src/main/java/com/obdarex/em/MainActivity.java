/*
 * Shows the app's main menu as a list whose rows come from a string array, each paired with an
 * icon by position, and sends each tapped row to its screen. A tap is locked through the list
 * view's tag, flashes the row in a color, and calls performAction once during that flash.
 * performAction builds an Intent and hands it to adLauncher, which shows a loaded interstitial
 * first and starts the screen only after the ad closes. The single interstitial field is shared by
 * loadNewAd, onResume and adLauncher. On create, the list fades in while disabled and a splash
 * toast is shown.
 */
package com.obdarex.em;

import android.app.Application;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends ListActivity {

	/**
	 * Built on the same list object as m_items and reads rows from it by position, so rows added
	 * to m_items are the rows it draws.
	 */
	private MyMainListItemAdapter m_adapter;
	private ArrayList<MyMainListItem> m_items = null;
	/**
	 * Null means no ad object exists; loadNewAd builds one only then. It goes back to null when a
	 * load fails or a shown ad is closed.
	 */
	private InterstitialAd interstitialAd = null;
	private Application app;
	
	/**
	 * Parallel arrays, one entry per question, filled only in performAction's case 5 from a
	 * MilGenerator and passed on as extras.
	 */
	private String[] questions;
    private String[] optionA;
    private String[] optionB;
    private String[] optionC;
    private String[] optionD;
    private int[] correct;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//Get Version from packageInfo
        PackageInfo packageInfo;
        try {
        	
			// Flag 0 asks for no extra package details; only versionName is read, and it is shown
			// with a leading v.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			((TextView) findViewById(R.id.version)).setText("v" + packageInfo.versionName);
			
        } catch (PackageManager.NameNotFoundException e) {
        	
			// If the package lookup fails, the error is only printed and the version view keeps
			// its layout text.
			e.printStackTrace();
			
        }
        
		m_items = new ArrayList<MyMainListItem>();
		this.m_adapter = new MyMainListItemAdapter(this, R.layout.activity_main_list_item, m_items);
		setListAdapter(this.m_adapter);
        
        // A row's index in this array is the position that the icon table, the highlight colors
        // and performAction's switch all key on.
        String[] targets = getResources().getStringArray(R.array.main_menu_array);
        

        for(int i=0; i < targets.length; i++) {
        	
        	MyMainListItem target = new MyMainListItem();
        	target.setTopText(targets[i]);
        	// Passes the row index, which picks the icon from MyMainListItem's table of 12, so
        	// this array must not have more than 12 entries.
        	target.setSrcIcon(i);
        	m_items.add(target);
        	
        }
        
        //Set Listener to List Items
        final ListView listView = getListView();
        
        listView.setTextFilterEnabled(true);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
            public void onItemClick(AdapterView<?> parent, final View view,
                    final int position, final long id) {
            	
            	// A non-null tag means a tap is still animating. Further taps are ignored until
            	// onAnimationEnd clears the tag, so only one action runs per flash.
            	if(listView.getTag() != null)
            		return;
            	
            	listView.setTag("itemClicked");
            	
            	// Alpha stays at 1.0, so the animation changes nothing visible and only serves as
            	// a timer. A 500 ms run with 2 repeats gives three passes, about 1500 ms in all.
            	final Animation highlighter = new AlphaAnimation(1.0f, 1.0f);
            	highlighter.setDuration(500);
            	highlighter.setRepeatCount(2);
            	// Indexed by row position in onAnimationStart, so it needs an entry for every menu
            	// row; it holds 13.
            	final int[] colors = {0xffffc107, 0xffff4081, 0xff3f51b5, 0xff4caf50, 0xffff5722,
            						0xff673ab7, 0xff9c27b0, 0xff009688, 0xff795548,
            						0xff03a9f4, 0xff607d8b, 0xffff5722, 0xffff5252};
            	
            	highlighter.setAnimationListener(new Animation.AnimationListener(){
                    // onAnimationRepeat fires twice, at about 500 and 1000 ms; this flag lets only
                    // the first call run the action.
                    boolean isActionPerformed = false;
                	
					public void onAnimationStart(Animation arg0) {
						
						view.setBackgroundColor(colors[position]);
						((TextView)view.findViewById(R.id.toptext)).setTypeface(
								Typeface.create("sans-serif", Typeface.NORMAL));
						
					}
					
					public void onAnimationRepeat(Animation arg0) {

						if(isActionPerformed == false) {

							performAction(position);
							
						}
						
						isActionPerformed = true;
						
					}
					
					public void onAnimationEnd(Animation arg0) {

						// Restores the row after the third pass and clears the tag lock, so the
						// next tap is accepted.
						view.setBackgroundColor(Color.TRANSPARENT);
						((TextView)view.findViewById(R.id.toptext)).setTypeface(
								Typeface.create("sans-serif-thin", Typeface.NORMAL));
						
						listView.setTag(null);
						
					}

				});
        	
                view.startAnimation(highlighter);
                
            }
            
        });

        // onResume follows onCreate and calls loadNewAd again; the null check in loadNewAd keeps
        // that second call from building another ad object.
        loadNewAd();
        
        // Fade the list in
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        // The list stays disabled for these 3000 ms of fade-in, so no row can be tapped before the
        // fade finishes.
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener(){

			public void onAnimationEnd(Animation arg0) {
				
				listView.setEnabled(true);
				
			}

			public void onAnimationRepeat(Animation arg0) {}

			public void onAnimationStart(Animation arg0) {}

        });
        
        listView.setEnabled(false);

        // start the animation
        listView.startAnimation(animation);
        
        showSplashScreen();
        
	}

	/**
	 * Maps a menu row position to its action. Positions 0 to 10 open screens through adLauncher,
	 * 11 closes this activity, and any other value does nothing.
	 */
	private void performAction(int position) {
		
		final Intent intent = new Intent();
		
    	switch(position) {
    	
	        case 0:
	        		intent.setClass(MainActivity.this, TypesActivity.class);
	        		// TypesActivity serves rows 0, 6 and 7; the task extra (write, hangman or
	        		// audio) tells it which mode to use.
	        		intent.putExtra("task", "write");
	        		adLauncher(intent);
	        		break;
	        		
	        case 1:
	    			intent.setClass(MainActivity.this, ReadingsActivity.class);
	    			adLauncher(intent);
	    			break;
	    			
	        case 2:
	        		// Picks one random type and test, loads that test's content and sends it as
	        		// the extras bundle.
	        		RandomGenerator randomGenerator = new RandomGenerator();
	        		XMLHelper randomXMLHelper = new XMLHelper(getApplicationContext(),
	        							randomGenerator.getType(), randomGenerator.getTest());
	        		intent.setClass(MainActivity.this, TestSheetActivity.class);
	        		intent.putExtras(randomXMLHelper.getTestSet());
	        		adLauncher(intent);
	        		break;
	       
	        case 3:
	        		intent.setClass(MainActivity.this, MultiplayerActivity.class);
	        		adLauncher(intent);
	        		break;
	        		
	
	        case 4:
	        		intent.setClass(MainActivity.this, ScoresMenuActivity.class);
        			adLauncher(intent);
        			break;
        			
	        case 5:
	        		
	        		// Builds all 15 questions up front; the arrays go as extras together with a
	        		// starting question index of 0.
	        		MilGenerator milGenerator = new MilGenerator(getApplicationContext());
	        		
	                questions = milGenerator.q;
	                optionA = milGenerator.a;
	                optionB = milGenerator.b;
	                optionC = milGenerator.c;
	                optionD = milGenerator.d;
	                correct = milGenerator.correct;
	                
	                intent.setClass(MainActivity.this, GameMillionaireActivity.class);
                    intent.putExtra("question", 0);
                    intent.putExtra("q", questions); //array of questions
                    intent.putExtra("a", optionA); //array of choice a
                    intent.putExtra("b", optionB); //array of choice b
                    intent.putExtra("c", optionC); //array of choice c
                    intent.putExtra("d", optionD); //array of choice d
                    intent.putExtra("correct", correct); //array of correct choice
                    adLauncher(intent);
    			
	        		break;
        			
	        case 6:
	    			intent.setClass(MainActivity.this, TypesActivity.class);
	        		intent.putExtra("task", "hangman");
	        		adLauncher(intent);
	        		break;

	        case 7:
	    			intent.setClass(MainActivity.this, TypesActivity.class);
	        		intent.putExtra("task", "audio");
	        		adLauncher(intent);
	        		break;
        			
	        case 8:	
	    			intent.setClass(MainActivity.this, UserSettingsActivity.class);
	    			adLauncher(intent);
	    			break;
        
	        case 9:	
    				  intent.setClass(MainActivity.this, HelpActivity.class);
    				  intent.putExtra("content", "about");
       				  adLauncher(intent);
    				  break;
    				  
	        case 10:	
    				  intent.setClass(MainActivity.this, SearchActivity.class);
      				  adLauncher(intent);
    				  break;
        				  
	        case 11:	
    				  // The exit row closes the menu without going through adLauncher, so no ad is
    				  // shown.
    				  finish();
    				  break;
    	}
	}
	
    private void showSplashScreen() {
    	
		Toast toast = new Toast(this);
		View view = getLayoutInflater().inflate(R.layout.splash, (ViewGroup) findViewById(R.id.splash));
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
		
    }
    
	@Override
    public void onResume(){
        super.onResume();
        // Only logs; loadNewAd itself decides whether a new ad object is needed.
        if(interstitialAd != null){
        	Log.d("devlog", "RESUME -- ad already loaded!!!");
        }
        loadNewAd();
    }

    /**
     * Only one interstitial object exists at a time. A new one is built only after onAdClosed in
     * adLauncher, or a failed load, has cleared the old one.
     */
    private void loadNewAd(){
        if (interstitialAd != null){
        	Log.d("devlog", "ad already loaded!!!");
        	return;
        }
        // Called from onCreate and onResume, which run on the UI thread, so the Runnable runs at
        // once rather than being queued.
        runOnUiThread(new Runnable(){
        	public void run() {
        		interstitialAd = new InterstitialAd(MainActivity.this);
	  	  		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
	  	  		interstitialAd.setAdListener(new AdListener(){
	  	  			// Clearing the field on failure lets the next loadNewAd call, at the next
	  	  			// onResume, try again.
	  	  			public void onAdFailedToLoad(int errorCode){
	  	  				interstitialAd = null;
	  	  			}
	  	  		});
	  	  		AdRequest adRequest = new AdRequest.Builder().build();
	  	  		interstitialAd.loadAd(adRequest);
	  	  		Log.d("devlog", "add loaded!!");
	  		
        	}
        });
    }  
  		
    /**
     * Starts the screen for the intent, either at once or after a loaded interstitial has been
     * closed.
     */
    private void adLauncher(final Intent intent){
  		
    	// Check if ad is loaded
	  	if (interstitialAd != null && interstitialAd.isLoaded()) {
	  		interstitialAd.show();
	  		// This replaces the listener set in loadNewAd, so only onAdClosed is handled from here
	  		// on. Clearing the field there lets onResume build a fresh ad when the user comes
	  		// back.
	  		interstitialAd.setAdListener(new AdListener(){
	  			public void onAdClosed(){
	  				interstitialAd = null;
	  				startActivity(intent);
	  			}
	  		});
	  	}
	  	else{
	  		startActivity(intent);
	  	}
    }

    /**
     * Draws each menu row from a MyMainListItem, putting the icon resource into R.id.icon and the
     * title into R.id.toptext.
     */
    private class MyMainListItemAdapter extends ArrayAdapter<MyMainListItem> {
    	
        private ArrayList<MyMainListItem> items;
        
        public MyMainListItemAdapter(Context context, int textViewResourceId, 
        							ArrayList<MyMainListItem> items) {
        	
                super(context, textViewResourceId, items);
                this.items = items;
        
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
        	
                View v = convertView;
                // Reuses a recycled row view when the list passes one; otherwise it inflates a new
                // row without attaching it to a parent.
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.activity_main_list_item, null);
                }
                
                MyMainListItem i = items.get(position);
                
                if (i != null) {
                	
                    ImageView iv = (ImageView) v.findViewById(R.id.icon);
                    TextView tt = (TextView) v.findViewById(R.id.toptext);
                    
                    if (iv != null) {
                    	iv.setImageResource(i.getSrcIcon());
                    }
                    if (tt != null) {
                    	tt.setText(i.getTopText());
                    }
                }
                return v;
                
        }
        
    }
    
}
