/*
 * Shows a notes editor filled from the default shared preferences and writes its text back there
 * each time the screen pauses. A spinner offers four text sizes and starts on the stored
 * "textsize" value. Separate listener objects, each given this activity, handle size changes,
 * clearing and sharing.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Notes screen: a free text kept between visits, with a choice of text size.
 */
public class Notes extends Activity {
	static SharedPreferences preferences;
	EditText notesText;
	Spinner textSizeSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Notes");
		setContentView(R.layout.notes);
		// The static field is replaced on every onCreate, so it refers to whichever Notes screen
		// was created last.
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		notesText = (EditText) findViewById(R.id.notes_text);
		notesText.setText(preferences.getString("notes", ""));
		String[] sizes = { "Small", "Medium", "Large", "Extra Large" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sizes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		textSizeSpinner = (Spinner) findViewById(R.id.notes_textsize);
		textSizeSpinner.setAdapter(adapter);
		// With no stored size the spinner starts on "Medium", the second entry.
		textSizeSpinner.setSelection(adapter.getPosition(preferences.getString("textsize", "Medium")));
		textSizeSpinner.setOnItemSelectedListener(new TextSizeListener(this));
		((Button) findViewById(R.id.notes_clear)).setOnClickListener(new ClearClickListener(this));
		((Button) findViewById(R.id.notes_share)).setOnClickListener(new ShareClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving here, not in onDestroy, means the text is kept whenever the user leaves the
		// screen, even if the process is later killed.
		preferences.edit().putString("notes", notesText.getText().toString()).commit();
	}
}
