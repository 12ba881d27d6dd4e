/*
 * On a click, asks before clearing the notes with a Yes/No dialog owned by the Notes activity;
 * ClearConfirmListener empties the text, ClearCancelListener only closes.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final Notes notes;

	ClearClickListener(Notes notes2) {
		this.notes = notes2;
	}

	@Override
	public final void onClick(final View v) {
		AlertDialog.Builder note = new AlertDialog.Builder(notes);
		note.setTitle("Clear Notes Text?");

		note.setPositiveButton("Yes", new ClearConfirmListener(this));
		note.setNegativeButton("No", new ClearCancelListener(this));
		note.create().show();
	}
}
