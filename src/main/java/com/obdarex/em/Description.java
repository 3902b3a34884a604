/*
 * Shows one question and its answer as formatted HTML passed in through the intent extras, and
 * offers two actions on the question's plain text: speaking it with the text-to-speech engine and
 * opening a translation page in HelpActivity. onCreate derives that plain text once into q2txt,
 * which both audio and translate read. The speech engine is created in onCreate, gets its language
 * in onInit and is released in onDestroy.
 */
package com.obdarex.em;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Description extends Activity implements TextToSpeech.OnInitListener {
    String q2txt;
    String q;
	String answer;

    private TextToSpeech mTts;
    
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTheme(this);	
        
        // On versions before Honeycomb the right-icon window feature must be requested before
        // setContentView; the icon itself is set only after the layout exists.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        	requestWindowFeature(Window.FEATURE_RIGHT_ICON);
                
        setContentView(R.layout.description);
        
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
        	setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_win);
        }
        
        q = getIntent().getExtras().getString("q");
        answer = getIntent().getExtras().getString("answer");
        
        // Strips tags, drops the first two characters and trims, e.g. "<b>1.</b> Hello" becomes
        // "1. Hello", then " Hello", then "Hello".
        q2txt = q.replaceAll("\\<.*?>","");
        q2txt = q2txt.substring(2);
        q2txt = q2txt.trim();    

        TextView qText = (TextView) findViewById(R.id.question);
        TextView aText = (TextView) findViewById(R.id.answer);
        
		qText.setText(Html.fromHtml(q), TextView.BufferType.SPANNABLE);
		aText.setText(Html.fromHtml(answer), TextView.BufferType.SPANNABLE);
 
        // get a TTS object
        mTts = new TextToSpeech(this, this);  
        
	    AdView adView = (AdView) this.findViewById(R.id.adView); 
	    
	    AdRequest adRequest = (new AdRequest.Builder()).addTestDevice
	    		(AdRequest.DEVICE_ID_EMULATOR).addTestDevice
	    		("TEST_DEVICE_ID").build();
	   
	    adView.loadAd(adRequest);
    }
    
    public void audio(@SuppressWarnings("unused") View target){
		mTts.speak(q2txt, TextToSpeech.QUEUE_FLUSH, null);
    }
    
    
    public void translate(@SuppressWarnings("unused") View target){
		// Uses the device language code unless a saved "lang" preference above 0 picks an entry
		// from Const.getLanguages(); spaces in the question text become plus signs in the query.
		String language = Locale.getDefault().getLanguage().substring(0,2);
		int lang = getSharedPreferences("pref", MODE_PRIVATE).getInt("lang", 0);
		if(lang > 0){
			language = Const.getLanguages()[lang];
		}
		Intent myIntent =  new Intent();
		myIntent.setClassName("com.obdarex.em", "com.obdarex.em.HelpActivity");
		myIntent.putExtra("content", "http://translate.google.com/m?hl=en&sl=en&tl=" 
				+ language + "&ie=UTF-8&prev=_m&q=" + q2txt.replace(" ", "+") );
		startActivity(myIntent);
    }

    
    //TTS Engine
   public void onInit(int status) {
       if (status == TextToSpeech.SUCCESS) {
           // Set preferred language to US English.
           // Note that a language may not be available, and the result will indicate this.
           mTts.setLanguage(Locale.US);
       } 
   }
   
   @Override
   public void onDestroy() {
       // Stops any speech in progress and frees the engine before the activity goes away.
       if (mTts != null) {
           mTts.stop();
           mTts.shutdown();
       }
       super.onDestroy();
   }    
}
