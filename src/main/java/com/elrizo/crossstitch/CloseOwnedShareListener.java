package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Dismisses the owned threads list and closes the associated cursor.
 */
final class CloseOwnedShareListener implements DialogInterface.OnClickListener {
	private final Cursor cursor;
	final Shop shop;

	CloseOwnedShareListener(Shop shop, Cursor cursor) {
		this.shop = shop;
		this.cursor = cursor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismiss the dialog, close the cursor and blank the list
		dialog.dismiss();
		// After closing this, the cursor cannot be used again, and listText is cleared for the
		// next list.
		cursor.close();
		shop.listText = "";
	}
}
