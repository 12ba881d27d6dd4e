/*
 * Applies the text size picked in the Notes spinner to the notes text and saves the label under
 * "textsize" in Notes.preferences.
 */
package com.elrizo.crossstitch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class TextSizeListener implements AdapterView.OnItemSelectedListener {

	final Notes notes;

	TextSizeListener(Notes notes) {
		this.notes = notes;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent,
			final View view, final int pos, final long id) {

		String choice = notes.textSizeSpinner.getItemAtPosition(pos).toString();

		// Labels map to sizes 14, 18, 22 and 26; any other label leaves the size unchanged but is
		// still saved.
		if (choice.equals("Small"))
			notes.notesText.setTextSize(14);
		if (choice.equals("Medium"))
			notes.notesText.setTextSize(18);
		if (choice.equals("Large"))
			notes.notesText.setTextSize(22);
		if (choice.equals("Extra Large"))
			notes.notesText.setTextSize(26);

		SharedPreferences.Editor editor = Notes.preferences.edit();
		editor.putString("textsize", choice);
		editor.commit();

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
