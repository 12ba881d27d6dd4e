package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;

/**
 * Called when the user clicks on the up button to increase the required count
 * for a thread.
 */
final class RequiredCountIncrementListener implements View.OnClickListener {
	private final Button countButton;
	final Shop shop;

	RequiredCountIncrementListener(Shop shop, final Button countButton) {
		this.shop = shop;
		this.countButton = countButton;
	}

	@Override
	public final void onClick(final View view) {
		// requiredCount is stored as a string, so it is parsed and rebuilt here; a non-numeric
		// value throws NumberFormatException.
		shop.requiredCount = Integer.toString(Integer
				.parseInt(shop.requiredCount) + 1);
		// Update the button value
		countButton.setText(shop.requiredCount);
		// Update the required count column for the thread
		final String theColumn = shop.makerColumn + "_req";
		final ContentValues values = new ContentValues();
		values.put(theColumn, Integer.valueOf(Integer
				.parseInt(shop.requiredCount)));
		// Only the row whose _id equals shop.imageId is updated, and listCursor is requeried so
		// the list shows the new count.
		Shop.database.update("threads", values, "_id" + " = '" + shop.imageId
				+ "'", null);
		shop.listCursor.requery();
	}
}
