/*
 * Lists the entries of types_menu_array. A tap opens MyListing with the tapped position as the
 * type index.
 */
package com.obdarex.em;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The test types of types_menu_array. A row opens MyListing for that type with the same "task".
 */
public class TypesActivity extends ListActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTheme(this);
		setContentView(R.layout.mylisting);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.types_menu_array)));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, MyListing.class);
		intent.putExtra("type", position);
		// The task this screen received is forwarded unchanged. It is null if none was given.
		intent.putExtra("task", getIntent().getStringExtra("task"));
		startActivity(intent);
	}

}
