package com.elrizo.crossstitch;

import android.content.DialogInterface;

/**
 * Called when the user selects a radio button in the dialog that appears to
 * select the sort type.
 */
final class HexSortChoiceListener implements DialogInterface.OnClickListener {
	final Shop shop;

	HexSortChoiceListener(Shop shop) {
		this.shop = shop;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Select the sort mode on which radio button is selected
		switch (which) {
		// 0 is the code-order sort and 1 the color sort; any other index leaves sortChoice
		// unchanged until confirm.
		case 0:
			shop.sortChoice = 0;
			break;
		case 1:
			shop.sortChoice = 1;
			break;
		default:
			break;
		}
	}
}
