/*
 * Rebuilds the Shop thread list whenever the brand spinner changes, storing the chosen brand name
 * in the static Shop.maker. The name is matched against a fixed set of brand strings to pick a
 * column to order by and a WHERE clause, which the activity's status filter may then narrow to
 * threads with an owned or required count above zero. A new query on the threads table is built
 * from those Shop fields and the hexSort flag, stored in the shared Shop.threadCursor and handed
 * to the thread adapter. All state lives in Shop fields, so any value not overwritten here carries
 * over from the previous selection.
 */
package com.elrizo.crossstitch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Called when the selection of the visible thread brand spinner is changed on
 * the Shop Activity.
 */
final class ThreadBrandSelectListener implements AdapterView.OnItemSelectedListener
{
	/**
	 * Activity that holds all the state used here: this listener reads the status filter and sort
	 * flag from it and writes the sort column, selection and thread cursor back to it.
	 */
	final Shop shop;

	/**
	 * Keeps only the activity reference; nothing is queried until a spinner item is chosen.
	 */
	ThreadBrandSelectListener(Shop shop)
	{
		this.shop = shop;
	}

	/**
	 * Works in three stages that must stay in this order: the brand sets sortColumn and selection,
	 * the status filter may then overwrite selection, and only after that is the query built from
	 * both.
	 */
	@Override
	public final void onItemSelected(final AdapterView<?> parent,
			final View view, final int position, final long spinnerId)
	{
		// Save the new maker selection in the "maker" variable and update the
		// database cursor that
		// lists threads to reflect this
		Shop.maker = shop.makerSpinner.getItemAtPosition(position).toString();
		// Set up a text size scaled for the current screen size
		((TextView) parent.getChildAt(0)).setTextSize(shop.getResources()
				.getDimensionPixelSize(R.dimen.spinner_textfontsize));

		// Set the column to be sorted according to the maker
		if (Shop.maker.equals("DMC"))
			shop.sortColumn = "dmc";
		// Each test is a separate if rather than else-if, so every comparison runs; equals is
		// exact, so "DMC Pearl" matches only its own line and not "DMC". A name missing from this
		// list leaves sortColumn as it was before.
		if (Shop.maker.equals("Anchor"))
			shop.sortColumn = "anchor";
		if (Shop.maker.equals("JP Coats"))
			shop.sortColumn = "jpcoats";
		if (Shop.maker.equals("Madeira"))
			shop.sortColumn = "madeira";
		if (Shop.maker.equals("Sullivans"))
			shop.sortColumn = "sullivans";
		if (Shop.maker.equals("Puppets"))
			shop.sortColumn = "puppets";
		if (Shop.maker.equals("Bucilla"))
			shop.sortColumn = "bucilla";
		if (Shop.maker.equals("Dimensions"))
			shop.sortColumn = "dimensions";
		if (Shop.maker.equals("Candamar"))
			shop.sortColumn = "candamar";
		if (Shop.maker.equals("Semco"))
			shop.sortColumn = "semco";
		if (Shop.maker.equals("Olympas"))
			shop.sortColumn = "olympas";
		if (Shop.maker.equals("Needle Point Inc"))
			shop.sortColumn = "needlepointinc";
		if (Shop.maker.equals("Danish Flower"))
			shop.sortColumn = "danishflower";
		if (Shop.maker.equals("ARC"))
			shop.sortColumn = "arc";
		if (Shop.maker.equals("Floriani"))
			shop.sortColumn = "floriani";
		if (Shop.maker.equals("Robison-Anton"))
			shop.sortColumn = "robisonanton";
		if (Shop.maker.equals("Splendor"))
			shop.sortColumn = "splendor";
		if (Shop.maker.equals("Weeks"))
			shop.sortColumn = "weeks";
		if (Shop.maker.equals("Venus"))
			shop.sortColumn = "venus";
		// Crescent maps to the one column that the ordering step below treats differently from all
		// other brands.
		if (Shop.maker.equals("Crescent"))
			shop.sortColumn = "crescent";
		if (Shop.maker.equals("Ariadna"))
			shop.sortColumn = "ariadna";
		if (Shop.maker.equals("Ariadna (New)"))
			shop.sortColumn = "newariadna";
		if (Shop.maker.equals("Dinky Dyes"))
			shop.sortColumn = "dinky";
		if (Shop.maker.equals("DMC Pearl"))
			shop.sortColumn = "dmcpearl";
		if (Shop.maker.equals("Kreinik"))
			shop.sortColumn = "kreinik";
		if (Shop.maker.equals("Goodwear"))
			shop.sortColumn = "goodwear";
		if (Shop.maker.equals("ISPE"))
			shop.sortColumn = "ispe";
		// Gentle Arts and Janlynn DFN map to the short column names ga and dfn, which the
		// selection strings below must repeat exactly.
		if (Shop.maker.equals("Gentle Arts"))
			shop.sortColumn = "ga";
		if (Shop.maker.equals("Janlynn DFN"))
			shop.sortColumn = "dfn";
		if (Shop.maker.equals("Gamma"))
			shop.sortColumn = "gamma";
		if (Shop.maker.equals("Profilo"))
			shop.sortColumn = "profilo";

		// Rebuild the selection criteria to match the chosen maker
		if (Shop.maker.equals("DMC"))
			shop.selection = "dmc > '' ";
		// Each base filter of the form col > '' keeps rows whose brand column holds non-empty
		// text, so a brand's list shows only threads that have a code for it; NULL values fail the
		// comparison.
		if (Shop.maker.equals("Anchor"))
			shop.selection = "anchor > '' ";
		if (Shop.maker.equals("JP Coats"))
			shop.selection = "jpcoats > '' ";
		if (Shop.maker.equals("Madeira"))
			shop.selection = "madeira > '' ";
		if (Shop.maker.equals("Sullivans"))
			shop.selection = "sullivans > '' ";
		if (Shop.maker.equals("Puppets"))
			shop.selection = "puppets > '' ";
		if (Shop.maker.equals("Bucilla"))
			shop.selection = "bucilla > '' ";
		if (Shop.maker.equals("Dimensions"))
			shop.selection = "dimensions > '' ";
		if (Shop.maker.equals("Candamar"))
			shop.selection = "candamar > '' ";
		if (Shop.maker.equals("Semco"))
			shop.selection = "semco > '' ";
		if (Shop.maker.equals("Olympas"))
			shop.selection = "olympas > '' ";
		if (Shop.maker.equals("Needle Point Inc"))
			shop.selection = "needlepointinc > '' ";
		if (Shop.maker.equals("Danish Flower"))
			shop.selection = "danishflower > '' ";
		if (Shop.maker.equals("ARC"))
			shop.selection = "arc >'' ";
		if (Shop.maker.equals("Floriani"))
			shop.selection = "floriani > '' ";
		// Robison-Anton alone tests for a length greater than 1, so it also drops single-character
		// codes that the other brands' > '' test would keep.
		if (Shop.maker.equals("Robison-Anton"))
			shop.selection = "length([robisonanton]) > 1 ";
		if (Shop.maker.equals("Splendor"))
			shop.selection = "splendor > '' ";
		if (Shop.maker.equals("Weeks"))
			shop.selection = "weeks > '' ";
		if (Shop.maker.equals("Venus"))
			shop.selection = "venus > '' ";
		if (Shop.maker.equals("Crescent"))
			shop.selection = "crescent > '' ";
		if (Shop.maker.equals("Ariadna"))
			shop.selection = "ariadna > '' ";
		if (Shop.maker.equals("Ariadna (New)"))
			shop.selection = "newariadna > '' ";
		if (Shop.maker.equals("Dinky Dyes"))
			shop.selection = "dinky > '' ";
		if (Shop.maker.equals("DMC Pearl"))
			shop.selection = "dmcpearl > '' ";
		if (Shop.maker.equals("Kreinik"))
			shop.selection = "kreinik > '' ";
		if (Shop.maker.equals("Goodwear"))
			shop.selection = "goodwear > '' ";
		if (Shop.maker.equals("ISPE"))
			shop.selection = "ispe > '' ";
		if (Shop.maker.equals("Gentle Arts"))
			shop.selection = "ga > '' ";
		if (Shop.maker.equals("Janlynn DFN"))
			shop.selection = "dfn > '' ";
		if (Shop.maker.equals("Gamma"))
			shop.selection = "gamma > '' ";
		if (Shop.maker.equals("Profilo"))
			shop.selection = "profilo > '' ";

		// With "Threads All" the base selection stands; "Threads Owned" and "Threads Required"
		// replace it with the base test AND the brand's _own or _req count above zero; any other
		// filter value sets an empty selection, which drops the brand test as well.
		if (!shop.statusFilter.equals("Threads All")) {
			if (shop.statusFilter.equals("Threads Owned")) {
				// For example, DMC with "Threads Owned" gives "dmc > '' AND dmc_own > 0", so a
				// thread with a code but an owned count of 0 or NULL is hidden.
				if (Shop.maker.equals("DMC"))
					shop.selection = "dmc > '' AND dmc_own > 0";
				if (Shop.maker.equals("Anchor"))
					shop.selection = "anchor > '' AND anchor_own > 0";
				if (Shop.maker.equals("JP Coats"))
					shop.selection = "jpcoats > '' AND jpcoats_own > 0";
				if (Shop.maker.equals("Madeira"))
					shop.selection = "madeira > '' AND madeira_own > 0";
				if (Shop.maker.equals("Sullivans"))
					shop.selection = "sullivans > '' AND sullivans_own > 0";
				if (Shop.maker.equals("Puppets"))
					shop.selection = "puppets > '' AND puppets_own > 0";
				if (Shop.maker.equals("Bucilla"))
					shop.selection = "bucilla > '' AND bucilla_own > 0";
				if (Shop.maker.equals("Dimensions"))
					shop.selection = "dimensions > '' AND dimensions_own > 0";
				if (Shop.maker.equals("Candamar"))
					shop.selection = "candamar > '' AND candamar_own > 0";
				if (Shop.maker.equals("Semco"))
					shop.selection = "semco > '' AND semco_own > 0";
				if (Shop.maker.equals("Olympas"))
					shop.selection = "olympas > '' AND olympas_own > 0";
				if (Shop.maker.equals("Needle Point Inc"))
					shop.selection = "needlepointinc > '' AND "
							+ "needlepointinc_own > 0";
				if (Shop.maker.equals("Danish Flower"))
					shop.selection = "danishflower > '' AND danishflower_own > 0";
				if (Shop.maker.equals("ARC"))
					shop.selection = "arc > '' AND arc_own > 0";
				if (Shop.maker.equals("Floriani"))
					shop.selection = "floriani > '' AND floriani_own > 0";
				// Keeps the length test from the base Robison-Anton selection, so the owned list
				// differs from the unfiltered one only by the count condition.
				if (Shop.maker.equals("Robison-Anton"))
					shop.selection = "length([robisonanton]) > 1 AND "
							+ "robisonanton_own > 0";
				if (Shop.maker.equals("Splendor"))
					shop.selection = "splendor > '' AND splendor_own > 0";
				if (Shop.maker.equals("Weeks"))
					shop.selection = "weeks > '' AND weeks_own > 0";
				if (Shop.maker.equals("Venus"))
					shop.selection = "venus > '' AND venus_own > 0";
				if (Shop.maker.equals("Crescent"))
					shop.selection = "crescent > '' AND crescent_own > 0";
				if (Shop.maker.equals("Ariadna"))
					shop.selection = "ariadna > '' AND ariadna_own > 0";
				if (Shop.maker.equals("Ariadna (New)"))
					shop.selection = "newariadna > '' AND " + "newariadna_own > 0";
				if (Shop.maker.equals("Dinky Dyes"))
					shop.selection = "dinky > '' AND dinky_own > 0";
				if (Shop.maker.equals("DMC Pearl"))
					shop.selection = "dmcpearl > '' AND dmcpearl_own > 0";
				if (Shop.maker.equals("Kreinik"))
					shop.selection = "kreinik > '' AND kreinik_own > 0";
				if (Shop.maker.equals("Goodwear"))
					shop.selection = "goodwear > '' AND goodwear_own > 0";
				if (Shop.maker.equals("ISPE"))
					shop.selection = "ispe > '' AND ispe_own > 0";
				if (Shop.maker.equals("Gentle Arts"))
					shop.selection = "ga > '' AND ga_own > 0";
				if (Shop.maker.equals("Janlynn DFN"))
					shop.selection = "dfn > '' AND dfn_own > 0";
				if (Shop.maker.equals("Gamma"))
					shop.selection = "gamma > '' AND gamma_own > 0";
				if (Shop.maker.equals("Profilo"))
					shop.selection = "profilo > '' AND profilo_own > 0";
			} else if (shop.statusFilter.equals("Threads Required")) {
				// Same per-brand pattern as the owned branch, but tested against the brand's _req
				// count column instead of _own.
				if (Shop.maker.equals("DMC"))
					shop.selection = "dmc > '' AND dmc_req > 0";
				if (Shop.maker.equals("Anchor"))
					shop.selection = "anchor > '' AND anchor_req > 0";
				if (Shop.maker.equals("JP Coats"))
					shop.selection = "jpcoats > '' AND jpcoats_req > 0";
				if (Shop.maker.equals("Madeira"))
					shop.selection = "madeira > '' AND madeira_req > 0";
				if (Shop.maker.equals("Sullivans"))
					shop.selection = "sullivans > '' AND sullivans_req > 0";
				if (Shop.maker.equals("Puppets"))
					shop.selection = "puppets > '' AND puppets_req > 0";
				if (Shop.maker.equals("Bucilla"))
					shop.selection = "bucilla > '' AND bucilla_req > 0";
				if (Shop.maker.equals("Dimensions"))
					shop.selection = "dimensions > '' AND dimensions_req > 0";
				if (Shop.maker.equals("Candamar"))
					shop.selection = "candamar > '' AND candamar_req > 0";
				if (Shop.maker.equals("Semco"))
					shop.selection = "semco > '' AND semco_req > 0";
				if (Shop.maker.equals("Olympas"))
					shop.selection = "olympas > '' AND olympas_req > 0";
				if (Shop.maker.equals("Needle Point Inc"))
					shop.selection = "needlepointinc > '' AND "
							+ "needlepointinc_req > 0";
				if (Shop.maker.equals("Danish Flower"))
					shop.selection = "danishflower > '' AND danishflower_req > 0";
				if (Shop.maker.equals("ARC"))
					shop.selection = "arc > '' AND arc_req > 0";
				if (Shop.maker.equals("Floriani"))
					shop.selection = "floriani > '' AND floriani_req > 0";
				if (Shop.maker.equals("Robison-Anton"))
					shop.selection = "length([robisonanton]) > 1 AND "
							+ "robisonanton_req > 0";
				if (Shop.maker.equals("Splendor"))
					shop.selection = "splendor > '' AND splendor_req > 0";
				if (Shop.maker.equals("Weeks"))
					shop.selection = "weeks > '' AND weeks_req > 0";
				if (Shop.maker.equals("Venus"))
					shop.selection = "venus > '' AND venus_req > 0";
				if (Shop.maker.equals("Crescent"))
					shop.selection = "crescent > '' AND crescent_req > 0";
				if (Shop.maker.equals("Ariadna"))
					shop.selection = "ariadna > '' AND ariadna_req > 0";
				if (Shop.maker.equals("Ariadna (New)"))
					shop.selection = "newariadna > '' AND " + "newariadna_req > 0";
				if (Shop.maker.equals("Dinky Dyes"))
					shop.selection = "dinky > '' AND dinky_req > 0";
				if (Shop.maker.equals("DMC Pearl"))
					shop.selection = "dmcpearl > '' AND dmcpearl_req > 0";
				if (Shop.maker.equals("Kreinik"))
					shop.selection = "kreinik > '' AND kreinik_req > 0";
				if (Shop.maker.equals("Goodwear"))
					shop.selection = "goodwear > '' AND goodwear_req > 0";
				if (Shop.maker.equals("ISPE"))
					shop.selection = "ispe > '' AND ispe_req > 0";
				if (Shop.maker.equals("Gentle Arts"))
					shop.selection = "ga > '' AND ga_req > 0";
				if (Shop.maker.equals("Janlynn DFN"))
					shop.selection = "dfn > '' AND dfn_req > 0";
				if (Shop.maker.equals("Gamma"))
					shop.selection = "gamma > '' AND gamma_req > 0";
				// Profilo ends this chain; a brand added to the spinner needs a matching line in
				// the sort-column chain and in all three selection chains, or it keeps stale
				// values from the previous brand.
				if (Shop.maker.equals("Profilo"))
					shop.selection = "profilo > '' AND profilo_req > 0";
			} else
				shop.selection = "";
		}

		// Work out what the order of the cursor listing threads needs setting
		// to, changing the
		// order by clause where necessary
		if (shop.sortColumn.equals("crescent")) {
			// Crescent is ordered as text: with hexSort off, CAST AS TEXT with NOCASE compares
			// character by character, so "10" sorts before "9"; with hexSort on, every brand uses
			// color_sortorder instead.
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
			// The ORDER BY has two keys built from the same column. "310" matches '[0-9]*', giving
			// keys 0 and 310; "B5200" matches '[A-Z][0-9]*', giving 'B' and 5200; "Ecru" gives
			// 'Ecru' for both. SQLite orders integers before text, so digit-led codes come first
			// in numeric order, then letter-plus-digits codes grouped by letter and numeric within
			// each group, then other text. GLOB is case-sensitive, so a code starting with a
			// lowercase letter falls into the last group.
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

	/**
	 * Leaves Shop.maker, sortColumn, selection and the current cursor unchanged when the spinner
	 * reports no selection.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent)
	{
		// Nothing to do
	}
}
