/*
 * Loads the tapped row of the shop list into shared state and opens a dialog for it. The cursor
 * row at the tapped position supplies the id, list position and colour name. Then the branch whose
 * name equals the static Shop.maker copies that maker's code, owned and required columns. The
 * owned count and imageId set here are what OwnedDecrementListener parses and updates, so that
 * listener acts on whichever row this handler last loaded. Dialog 9 is shown only when the tapped
 * item's id is not -1.
 */
package com.elrizo.crossstitch;

import android.database.Cursor;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The activity whose fields receive the selected row; the static fields maker, code and
	 * colorName are reached through the Shop class instead.
	 */
	final Shop shop;

	ShopItemClickListener(final Shop shop) {
		this.shop = shop;
	}

	/**
	 * Gets the tapped row's position and row id, and reads every value from the adapter's cursor,
	 * not from the row's views.
	 */
	@Override
	public final void onItemClick(final AdapterView parent,
			final View view, final int position, final long id) {
		// For a cursor-backed adapter, getItem moves the shared cursor to the position and returns
		// it, so the getters below read that row; the cast needs an adapter whose items are
		// Cursors.
		final Cursor cursor = (Cursor) ((Adapter) parent.getAdapter())
				.getItem(position);
		// imageId is the key that the decrement listener uses in its update's where clause.
		shop.imageId = cursor.getInt(cursor
				.getColumnIndex("_id"));
		// The list position is kept apart from imageId: the position counts rows as shown, while
		// _id is the table key, and the two need not match.
		shop.selectedIndex = position;
		// colorName and code are static on Shop, so they hold the last tapped row for every Shop
		// instance, while ownCount and requiredCount live on this shop.
		Shop.colorName = cursor.getString(cursor
				.getColumnIndex("colour"));
		// Each maker name picks a column prefix p, and the row's p, p_own and p_req columns fill
		// code, ownCount and requiredCount; for DMC these are dmc, dmc_own and dmc_req. The names
		// are compared with exact equals in separate ifs, so at most one branch matches. A maker
		// with no branch leaves the three values from the previous tap in place.
		if (Shop.maker.equals("DMC")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("dmc"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("dmc_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("dmc_req"));
		}
		if (Shop.maker.equals("Anchor")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("anchor"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("anchor_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("anchor_req"));
		}
		// The prefix drops spaces and capitals, so JP Coats reads the jpcoats columns.
		if (Shop.maker.equals("JP Coats")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("jpcoats"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("jpcoats_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("jpcoats_req"));
		}
		if (Shop.maker.equals("Madeira")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("madeira"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("madeira_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("madeira_req"));
		}
		if (Shop.maker.equals("Sullivans")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("sullivans"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("sullivans_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("sullivans_req"));
		}
		if (Shop.maker.equals("Puppets")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("puppets"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("puppets_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("puppets_req"));
		}
		if (Shop.maker.equals("Bucilla")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("bucilla"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("bucilla_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("bucilla_req"));
		}
		if (Shop.maker.equals("Dimensions")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("dimensions"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("dimensions_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("dimensions_req"));
		}
		if (Shop.maker.equals("Candamar")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("candamar"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("candamar_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("candamar_req"));
		}
		if (Shop.maker.equals("Semco")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("semco"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("semco_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("semco_req"));
		}
		if (Shop.maker.equals("Olympas")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("olympas"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("olympas_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("olympas_req"));
		}
		if (Shop.maker.equals("Needle Point Inc")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("needlepointinc"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("needlepointinc_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("needlepointinc_req"));
		}
		if (Shop.maker.equals("Danish Flower")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("danishflower"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("danishflower_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("danishflower_req"));
		}
		if (Shop.maker.equals("ARC")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("arc"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("arc_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("arc_req"));
		}
		if (Shop.maker.equals("Floriani")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("floriani"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("floriani_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("floriani_req"));
		}
		// Punctuation is dropped too, so Robison-Anton maps to robisonanton.
		if (Shop.maker.equals("Robison-Anton")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("robisonanton"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("robisonanton_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("robisonanton_req"));
		}
		if (Shop.maker.equals("Splendor")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("splendor"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("splendor_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("splendor_req"));
		}
		if (Shop.maker.equals("Weeks")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("weeks"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("weeks_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("weeks_req"));
		}
		if (Shop.maker.equals("Venus")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("venus"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("venus_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("venus_req"));
		}
		if (Shop.maker.equals("Crescent")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("crescent"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("crescent_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("crescent_req"));
		}
		if (Shop.maker.equals("Ariadna")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("ariadna"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("ariadna_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("ariadna_req"));
		}
		// Ariadna (New) is a separate exact match from Ariadna above, and it reads the newariadna
		// columns, not the ariadna ones.
		if (Shop.maker.equals("Ariadna (New)")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("newariadna"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("newariadna_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("newariadna_req"));
		}
		// Here the prefix is a short form: Dinky Dyes reads dinky, dinky_own and dinky_req.
		if (Shop.maker.equals("Dinky Dyes")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("dinky"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("dinky_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("dinky_req"));
		}
		// DMC Pearl does not match the DMC branch, since equals compares the whole string, so it
		// uses dmcpearl.
		if (Shop.maker.equals("DMC Pearl")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("dmcpearl"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("dmcpearl_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("dmcpearl_req"));
		}
		if (Shop.maker.equals("Kreinik")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("kreinik"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("kreinik_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("kreinik_req"));
		}
		if (Shop.maker.equals("Goodwear")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("goodwear"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("goodwear_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("goodwear_req"));
		}
		if (Shop.maker.equals("ISPE")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("ispe"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("ispe_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("ispe_req"));
		}
		// Gentle Arts uses the two-letter prefix ga, so its columns are ga, ga_own and ga_req.
		if (Shop.maker.equals("Gentle Arts")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("ga"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("ga_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("ga_req"));
		}
		// Janlynn DFN keeps only the last word, so it reads the dfn columns.
		if (Shop.maker.equals("Janlynn DFN")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("dfn"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("dfn_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("dfn_req"));
		}
		if (Shop.maker.equals("Gamma")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("gamma"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("gamma_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("gamma_req"));
		}
		// Last branch. A new maker needs a branch here and a matching one in
		// ShopListAdapter.getView, which sets makerColumn to the same prefix for the decrement
		// listener.
		if (Shop.maker.equals("Profilo")) {
			Shop.code = cursor.getString(cursor
					.getColumnIndex("profilo"));
			shop.ownCount = cursor.getString(cursor
					.getColumnIndex("profilo_own"));
			shop.requiredCount = cursor.getString(cursor
					.getColumnIndex("profilo_req"));
		}
		// An id of -1 skips the dialog, but the fields above are still set. For any other id
		// dialog 9 is shown, which Android routes to the activity's onCreateDialog with id 9 on
		// first use.
		if (id != -1) {
			shop.showDialog(9);
		}
	}

}
