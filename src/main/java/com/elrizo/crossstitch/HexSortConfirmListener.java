package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Processes the user's choice of sort type and updates the thread list to use
 * the new ordering.
 */
final class HexSortConfirmListener implements DialogInterface.OnClickListener {
	final Shop shop;

	HexSortConfirmListener(Shop shop) {
		this.shop = shop;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final SharedPreferences.Editor editor = Shop.prefs.edit();

		// Update the hexsort preference to match the radio button choice
		editor.putInt("hexsort", shop.sortChoice);
		// commit writes the preference at once, so the choice is saved before the list is rebuilt.
		editor.commit();
		// Only 0 turns hexSort off, so any other stored value selects the color sort.
		if (shop.sortChoice == 0)
			shop.hexSort = false;
		else
			shop.hexSort = true;

		// Work out what the order of the cursor listing threads needs setting
		// to, changing the
		// order by clause where necessary
		if (shop.sortColumn.equals("crescent")) {
			if (shop.hexSort) {
				// Sort by the stored color sort order
				Shop.threadCursor = Shop.database.query("threads", shop.columns,
						shop.selection, null, null, null,
						"color_sortorder COLLATE NOCASE ASC");
			} else {
				// Var cast to text in order to account for non-numeric mixed
				// with numeric
				Shop.threadCursor = Shop.database.query("threads", shop.columns,
						shop.selection, null, null, null, "CAST(" + shop.sortColumn
								+ " AS TEXT) COLLATE NOCASE ASC");
			}
		} else {
			// The GLOB cases put pure-digit codes first by number, then letter-plus-digit codes by
			// letter and number, then other codes by text. For example 5, 310, A2, A10, Ecru.
			if (shop.hexSort) {
				// Sort by the stored color sort order
				Shop.threadCursor = Shop.database.query("threads", shop.columns,
						shop.selection, null, null, null,
						"color_sortorder COLLATE NOCASE ASC");
			} else {
				// Use a series of case statements to separate pure digits,
				// letter+digits and
				// pure letters into separate groups, and then sort by those
				// groups
				Shop.threadCursor = Shop.database.query("threads", shop.columns,
						shop.selection, null, null, null, "CASE WHEN "
								+ shop.sortColumn + " GLOB '[0-9]*' THEN 0 WHEN "
								+ shop.sortColumn + " GLOB '[A-Z][0-9]*' THEN substr( "
								+ shop.sortColumn + " , 1, 1) ELSE "
								+ shop.sortColumn + " END, CASE WHEN  " + shop.sortColumn
								+ "  GLOB '[0-9]*' THEN CAST( "
								+ shop.sortColumn + " AS INT) WHEN  " + shop.sortColumn
								+ "  GLOB '[A-Z][0-9]*' THEN CAST(substr( "
								+ shop.sortColumn + " , 2) AS INT) ELSE "
								+ shop.sortColumn + "  END");
			}
		}
		// Update the list of threads to reflect the changed selections
		shop.threadAdapter.changeCursor(Shop.threadCursor);
		// Refresh the list
		shop.threadAdapter.getCursor().requery();
	}
}
