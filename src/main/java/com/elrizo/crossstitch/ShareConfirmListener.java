/*
 * Handles "Share" in the share-notes dialog by dismissing it and sending the current notes text as
 * plain text through the system chooser.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;

final class ShareConfirmListener implements DialogInterface.OnClickListener {
	final ShareClickListener parent;

	ShareConfirmListener(ShareClickListener shareClickListener) {
		this.parent = shareClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int t) {
		dialog.dismiss();
		Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(
				android.content.Intent.EXTRA_SUBJECT,
				"Cross Stitch Threads Notes");
		// The text is read when Share is tapped, and a fixed app credit and store address are
		// appended after three line breaks.
		sharingIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						parent.notes.notesText
								.getText()
								.toString()
								+ "\n\n\nCross Stitch Thread Companion by Example Studio\n"
								+ "https://play.google.com/store/apps/details?id="
								+ "com.elrizo.crossstitch");

		// createChooser makes the user pick the receiving app each time rather than using a
		// default; it is started from the Notes activity.
		parent.notes.startActivity(Intent.createChooser(sharingIntent,
				"Share Notes"));
	}

}
