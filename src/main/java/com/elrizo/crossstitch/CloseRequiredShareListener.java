package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Dismisses the required threads list and closes the associated cursor.
 */
final class CloseRequiredShareListener implements DialogInterface.OnClickListener {
	private final Cursor cursor;
	final Shop shop;

	CloseRequiredShareListener(Shop shop, Cursor cursor) {
		this.shop = shop;
		this.cursor = cursor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismiss the dialog, close the cursor and blank the list
		dialog.dismiss();
		// The cursor belongs to this dialog and is closed here, so it must not be used again once
		// the dialog is closed.
		cursor.close();
		shop.listText = "";
	}
}
