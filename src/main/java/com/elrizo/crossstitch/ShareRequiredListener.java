package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

/**
 * Called when the user clicks on the "Share" button in the dialog that
 * displays the required threads list.
 */
final class ShareRequiredListener implements DialogInterface.OnClickListener {
	private final Cursor cursor;
	final Shop shop;

	ShareRequiredListener(Shop shop, final Cursor cursor) {
		this.shop = shop;
		this.cursor = cursor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismiss the dialog
		dialog.dismiss();
		// Set up an intent to share the value of the "listText" string
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// The list text is followed by a fixed credit line and store link before it is shared.
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Required Cross Stitch Threads");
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
		// Blanking listText keeps the next list from being appended to this one.
		shop.listText = "";
	}
}
