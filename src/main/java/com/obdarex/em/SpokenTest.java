package com.obdarex.em;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * The test sheet with each question spoken when it is shown. The first one is spoken once the
 * engine reports readiness through onInit.
 */
public class SpokenTest extends TestSheetActivity implements TextToSpeech.OnInitListener {
	
	private TextToSpeech mTts;
	private boolean ready = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTts = new TextToSpeech(this, this);
	}
	
	@Override
	public void initQuestion() {
		super.initQuestion();
		speak();
	}
	
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			mTts.setLanguage(Locale.US);
			ready = true;
			speak();
		}
	}
	
	/**
	 * Speaks the shown question without its number, braces and dotted blank.
	 */
	private void speak() {
		if (ready) {
			String text = q[question].replaceFirst("^\\d+\\. ", "").replaceAll("[{}]", "")
					.replace(".........", "blank");
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	
	@Override
	public void onDestroy() {
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}

}
