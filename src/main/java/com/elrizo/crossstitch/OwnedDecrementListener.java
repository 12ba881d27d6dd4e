/*
 * Lowers the selected thread's owned count by one, never below zero, then shows it on the count
 * button, saves it to the maker's _own column for the row imageId, and requeries the list.
 */
package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;

import java.text.DecimalFormat;

final class OwnedDecrementListener implements View.OnClickListener {

	final Shop shop;
	private final Button countButton;

	OwnedDecrementListener(final Shop shop, final Button countButton) {
		this.shop = shop;
		this.countButton = countButton;
	}

	@Override
	public final void onClick(final View v) {
		Double src = Double.valueOf(Double
				.parseDouble(shop.ownCount));
		src--;
		if (src < 0) {
			src = (double) 0;
		}
		// The pattern keeps at most one decimal: 0.5 drops to -0.5, is clamped to 0 and shows as
		// "0"; 2.5 shows as "1.5".
		final DecimalFormat df = new DecimalFormat(
				"####.#");
		shop.ownCount = df.format(src);
		countButton.setText(shop.ownCount);
		final String countColumn = shop.makerColumn + "_own";
		final ContentValues content = new ContentValues();
		content.put(countColumn, df.format(src));
		Shop.database.update("threads", content, "_id = '"
				+ shop.imageId + "'", null);
		shop.listCursor.requery();
	}

}
