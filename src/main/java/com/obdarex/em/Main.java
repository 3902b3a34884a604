/*
 * Builds the main menu from a string array and starts the chosen screen, sometimes after an
 * interstitial ad. Each row's position selects a case in the click listener; most cases hand their
 * intent to adLauncher, which either starts it at once or shows a loaded ad and starts it when the
 * ad closes. The ad is created in loadNewAd on resume while the field is null and is cleared after
 * it closes, so a new one loads the next time. The quiz game case builds its questions on a worker
 * thread and hands them to the handler, which starts the game on the UI thread.
 */
package com.obdarex.em;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Main extends ListActivity {
	private ProgressDialog pd;

    private ArrayList<MyMainListItem> m_items = null;
    private MyMainListItemAdapter m_adapter;
    Application app;
    
    private InterstitialAd interstitialAd = null;
	/**
	 * Question data filled by the worker thread in showInfoAndRun and read by the handler when it
	 * builds the game intent.
	 */
	private String[] q;
	private String[] a;				
	private String[] b;
	private String[] c;
	private String[] d;
	private int[] correct;
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set theme
        Utils.setTheme(this);
        
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        	requestWindowFeature(Window.FEATURE_RIGHT_ICON);
        
        setContentView(R.layout.mylisting);
        
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
        	setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_win);
        }
        
        m_items = new ArrayList<MyMainListItem>();
        m_adapter = new MyMainListItemAdapter(this, R.layout.row_main, m_items);
        setListAdapter(m_adapter);
        
        String[] mainMenu = getResources().getStringArray(R.array.main_menu_array);
        
    	for(int i = 0; i < mainMenu.length; i++){
    		MyMainListItem o = new MyMainListItem();
    		o.setTopText(mainMenu[i]);
    		// The row index is what the item receives for its icon.
    		o.setSrcIcon(i);
    		m_items.add(o);
    	}

        
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, @SuppressWarnings("unused") View view,
					@SuppressWarnings("unused") int position, @SuppressWarnings("unused") long id) {
				Intent myIntent = new Intent();
				// Positions follow the order of main_menu_array, so reordering that array changes
				// which screen each row opens.
				switch (position){
					case 0: //sample test
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.TypesActivity");
						myIntent.putExtra("task", "write");
						adLauncher(myIntent);
						break;
					case 1: //readings
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.Readings");
						adLauncher(myIntent);
						break;
						
					case 2: //random test
			        	// Picks a random type and test, loads it through XMLHelper, and opens it
			        	// at question 0 with an empty ten-slot answer array.
			        	RandomGenerator rg = new RandomGenerator();
			    		XMLHelper xh = new XMLHelper(getApplicationContext(), rg.getType(), rg.getTest());
						
			    		myIntent.setClassName("com.obdarex.em", "com.obdarex.em.TestSheetActivity");
						myIntent.putExtra("type", rg.getType());
						myIntent.putExtra("test", rg.getTest());
						myIntent.putExtra("testName", rg.getTest() + ". " + xh.getTestName());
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
						adLauncher(myIntent);
						break;
						
					case 3: // multiplayer
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.MultiplayerActivity");
						adLauncher(myIntent);
						break;
					
					case 4: // scores
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.ScoresMenuActivity");
						adLauncher(myIntent);
						
						break;
					case 5: // Mil
						showInfoAndRun();
						break;
						
					case 6: // Audio Test
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.TypesActivity");
						myIntent.putExtra("task", "audio");
						adLauncher(myIntent);
						break;
						
					case 7: //Settings
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.UserSettingsActivity");
						adLauncher(myIntent);
						// Settings closes the menu as well as opening the settings screen.
						finish();
						break;
						
					case 8:
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
						myIntent.putExtra("content", "about");
						adLauncher(myIntent);
						break;
						
					case 9:
						myIntent.setClassName("com.obdarex.em", "com.obdarex.em.SearchActivity");
						adLauncher(myIntent);
						break;
						
					case 10: // quit
						// Quit finishes the menu without an ad.
						finish();
						break;
					
					default:
						break;
				}
				
			}
		});
    }
    
	@Override
	public void onResume()
	{
		super.onResume();
		// Refills the interstitial slot whenever the menu comes back to the front, including after
		// an ad was closed and cleared.
		loadNewAd();
	}
	
	private void loadNewAd(){
		// Only one ad object exists at a time; a loaded or loading ad is kept until adLauncher
		// clears it.
		if(interstitialAd == null){
			runOnUiThread(new Runnable(){
				public void run(){
					interstitialAd = new InterstitialAd(Main.this);
					interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					AdRequest adRequest = (new AdRequest.Builder()).build();
					interstitialAd.loadAd(adRequest);
				}
			});
		}
	}

	@SuppressWarnings("deprecation")
	private void adLauncher(final Intent intent){
		// (int)(random * 7) gives 0 to 6 and only 0 or 1 pass, so an ad is chosen about 2 times in
		// 7; e.g. a draw of 0.25 gives 1 and shows the ad, while 0.3 gives 2 and skips it.
		boolean launchAd = (int) (Math.random() * 7.0) <= 1;		// whether launch an ad
		if(interstitialAd.isLoaded() && launchAd){
			interstitialAd.show();	// show loaded interstitial ad
			// The listener clears the field so that onResume loads a new ad, then starts the saved
			// intent only once the user closes the ad.
			interstitialAd.setAdListener(new AdListener(){
				public void onAdClosed(){
					interstitialAd = null;
					startActivity(intent);		// start intent on ad closed
				}
			});
		} else{
			startActivity(intent);				// start intent when no ad launched
		}
	}
    
	/**
	 * Shows each menu row's icon and label, inflating row_main only when there is no recycled
	 * view.
	 */
	private class MyMainListItemAdapter extends ArrayAdapter<MyMainListItem> {

        private ArrayList<MyMainListItem> items;

        public MyMainListItemAdapter(Context context, int textViewResourceId, ArrayList<MyMainListItem> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(@SuppressWarnings("unused") int position, View convertView, 
        		@SuppressWarnings("unused") ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row_main, null);
                }
                MyMainListItem o = items.get(position);
                if (o != null) {
                        ImageView icon = (ImageView) v.findViewById(R.id.icon); 
                        TextView tt = (TextView) v.findViewById(R.id.toptext);
                        
                        if (icon != null) {
                              icon.setImageResource(o.getSrcIcon());
                        }
                        if (tt != null) {
                              tt.setText(o.getTopText());
                        }

                }
                return v;
        }
	}
	


	public void showInfoAndRun(){
		// An indeterminate, non-cancelable dialog covers the wait while the questions are
		// generated.
		pd = ProgressDialog.show(this, "", "Loading, please wait...", true,
				false);
		
		new Thread(new Runnable() {
			public void run() {
				// Generation runs off the UI thread; the arrays are copied into fields before the
				// message is sent, so the handler sees them filled.
				MilGenerator milgenerator = new MilGenerator(getApplicationContext());	
				q = milgenerator.q;
				a = milgenerator.a;				
				b = milgenerator.b;
				c = milgenerator.c;
				d = milgenerator.d;
				correct = milgenerator.correct;			
				
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	/**
	 * Created together with the activity, so handleMessage runs on the UI thread, where the dialog
	 * can be dismissed and the game started.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			pd.dismiss();
			Intent myIntent =  new Intent();
    		myIntent.setClassName("com.obdarex.em", "com.obdarex.em.GameMillionaireActivity");
			//init question
			myIntent.putExtra("question", 0);
			myIntent.putExtra("q", q);
			myIntent.putExtra("a", a);
			myIntent.putExtra("b", b);
			myIntent.putExtra("c", c);
			myIntent.putExtra("d", d);
			myIntent.putExtra("correct", correct);
			
			startActivity(myIntent);
		}
	};
}
