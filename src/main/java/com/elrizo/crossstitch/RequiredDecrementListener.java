package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Lowers the required count for the selected thread by one, never below zero. With the reset box
 * ticked, the one no longer required is moved to owned through the own-plus button.
 */
final class RequiredDecrementListener implements View.OnClickListener {
	final Shop shop;
	private final CheckBox reset;
	private final Button ownPlusButton;
	private final Button countButton;

	RequiredDecrementListener(Shop shop, CheckBox reset, Button ownPlusButton,
			Button countButton) {
		this.shop = shop;
		this.reset = reset;
		this.ownPlusButton = ownPlusButton;
		this.countButton = countButton;
	}

	@Override
	public final void onClick(final View view) {
		final int required = Integer.parseInt(shop.requiredCount);
		// At zero nothing changes, so the count never goes negative and the reset box has no
		// effect.
		if (required > 0) {
			shop.requiredCount = Integer.toString(required - 1);
			countButton.setText(shop.requiredCount);
			final ContentValues values = new ContentValues();
			values.put(shop.makerColumn + "_req", required - 1);
			Shop.database.update("threads", values, "_id = ?",
					new String[] { String.valueOf(shop.imageId) });
			shop.listCursor.requery();
			if (reset.isChecked()) {
				// This runs only after the lowered required count is saved. Clicking the own-plus
				// button is the step that adds to owned.
				ownPlusButton.performClick();
			}
		}
	}
}
