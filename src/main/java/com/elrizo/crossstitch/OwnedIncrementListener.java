/*
 * Adds one to the selected thread's owned count and stores the formatted value in the maker's
 * "_own" column.
 */
package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;

import java.text.DecimalFormat;

/**
 * Raises the owned count for the selected thread by one and saves it to the database.
 */
final class OwnedIncrementListener implements View.OnClickListener {

	final Shop shop;
	private final Button countButton;

	OwnedIncrementListener(final Shop shop, final Button countButton) {
		this.shop = shop;
		this.countButton = countButton;
	}

	@Override
	public final void onClick(final View v) {
		// The count is parsed as a double, so a fractional count stays fractional: "2.5" becomes
		// "3.5".
		Double src = Double.valueOf(Double.parseDouble(shop.ownCount));
		src++;
		final DecimalFormat df = new DecimalFormat("####.#");
		shop.ownCount = df.format(src);
		countButton.setText(shop.ownCount);
		final ContentValues content = new ContentValues();
		content.put(shop.makerColumn + "_own", shop.ownCount);
		Shop.database.update("threads", content, "_id = ?",
				new String[] { String.valueOf(shop.imageId) });
		// Requery refreshes the list cursor so it shows the stored count.
		shop.listCursor.requery();
	}

}
