/*
 * When the rating dialog's button is pressed, the dialog closes, 1 is saved under "ratedcount",
 * and the activity and process end.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ExitAfterRatingListener implements DialogInterface.OnClickListener {
	final Main mainActivity;
	private final SharedPreferences.Editor editor;

	ExitAfterRatingListener(Main main, SharedPreferences.Editor editor) {
		mainActivity = main;
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		editor.putInt("ratedcount", 1);
		// commit writes synchronously, so the value is stored before System.exit ends the process.
		editor.commit();
		mainActivity.finish();
		System.exit(0);
	}
}
