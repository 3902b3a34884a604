/*
 * Binds two checkboxes and a language spinner to keys in the "pref" file. Each change is committed
 * at once. Other screens pick up the theme the next time their onCreate calls Utils.setTheme.
 */
package com.obdarex.em;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

/**
 * Sets what the other screens read from "pref": the dark theme, the large font and the
 * translation language (an index into Const.getLanguages()). Each change is saved at once.
 */
public class UserSettingsActivity extends Activity {
	
	private SharedPreferences pref;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		setContentView(R.layout.settings);
		// This is the same file name Utils reads, so these writes are what setTheme and getColor
		// see.
		pref = getSharedPreferences("pref", MODE_PRIVATE);
		
		bind(R.id.dark, "darkTheme");
		bind(R.id.largeFont, "largeFont");
		
		Spinner lang = (Spinner) findViewById(R.id.lang);
		lang.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				Const.getLanguages()));
		// A missing setting selects index 0, the device's own language.
		lang.setSelection(pref.getInt("lang", 0));
		lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The stored value is the position in Const.getLanguages(), not the language code.
				pref.edit().putInt("lang", position).commit();
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	/**
	 * bind links one checkbox to one boolean key that defaults to false.
	 */
	private void bind(int id, final String setting) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setChecked(pref.getBoolean(setting, false));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				pref.edit().putBoolean(setting, checked).commit();
			}
		});
	}

}
