package com.elrizo.crossstitch;

import android.view.View;

/**
 * Removes dialog 9 from the Shop activity when clicked.
 */
final class DismissDialogListener3 implements View.OnClickListener {
	final Shop shop;

	DismissDialogListener3(Shop shop) {
		this.shop = shop;
	}

	@Override
	public final void onClick(final View v) {
		// The id must match the one used when dialog 9 was shown.
		shop.removeDialog(9);
	}
}
