package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

/**
 * Called when the user clicks on the "Share" button in the dialog that
 * displays the owned threads list.
 */
final class ShareOwnedListener implements DialogInterface.OnClickListener {
	private final Cursor cursor;
	final Shop shop;

	ShareOwnedListener(Shop shop, final Cursor cursor) {
		this.shop = shop;
		this.cursor = cursor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismiss the dialog
		dialog.dismiss();
		// Set up an intent to share the value of the "listText" string
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// The subject and trailing credit tell this shared list apart from the required-threads
		// list.
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Owned Cross Stitch Threads");
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						shop.listText
								+ "\n\n\nCross Stitch Thread Companion"
								+ " by Example Apps\n"
								+ "https://play.google.com/store/apps/details?id="
								+ "com.elrizo.crossstitch");
		// Start the intent
		shop.startActivity(Intent.createChooser(sendIntent,
				"Share Thread List"));

		// Close the cursor and blank the string when the dialog is dismissed
		cursor.close();
		shop.listText = "";
	}
}
