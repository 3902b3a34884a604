package com.obdarex.em;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows "content" in a WebView: a web address as it is, any other key as the local page
 * assets/key.html.
 */
public class HelpActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		WebView webView = new WebView(this);
		setContentView(webView);
		
		String content = getIntent().getStringExtra("content");
		if (content.startsWith("http")) webView.loadUrl(content);
		else webView.loadUrl("file:///android_asset/" + content + ".html");
	}

}
