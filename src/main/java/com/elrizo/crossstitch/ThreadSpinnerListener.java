/*
 * Rebuilds the thread list whenever an entry in the status dropdown is picked. The chosen label
 * goes into shop.statusFilter, and the static Shop.maker picks a sort column and a WHERE clause
 * for the threads table. The status label may then narrow that clause to owned or required
 * threads. The query result becomes the static Shop.threadCursor, which is handed to
 * shop.threadAdapter. All the state passes through Shop fields, so database, columns, hexSort,
 * statusSpinner and threadAdapter must be set before the first selection arrives.
 */
package com.elrizo.crossstitch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles only item selection; onNothingSelected leaves the current list untouched.
 */
final class ThreadSpinnerListener implements
        AdapterView.OnItemSelectedListener {
    /**
     * The activity whose filter, sort and cursor fields this listener reads and overwrites on
     * every selection.
     */
    final Shop shop;

    ThreadSpinnerListener(Shop shop) {
        this.shop = shop;
    }

    // Performed when you select an item from the dropdown menu
    @Override
    public final void onItemSelected(AdapterView parent, View v, int position,
            long id) {

        // set dropdown menu font size for an items in spinner
        ((TextView) parent.getChildAt(0)).setTextSize(shop.getResources()
                .getDimensionPixelSize(R.dimen.spinner_textfontsize));

        // get selection from dropbox status filter
        shop.statusFilter = shop.statusSpinner.getItemAtPosition(position)
                .toString();

        // assign sort column
        if (Shop.maker.equals("DMC"))
            shop.sortColumn = "dmc";
        // Each maker test is a separate if rather than else-if, so every name is compared on each
        // selection. The names are all distinct under equals, so at most one assignment runs. A
        // maker missing from this list leaves sortColumn at whatever value it already held.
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
        if (Shop.maker.equals("Crescent"))
            shop.sortColumn = "crescent";
        if (Shop.maker.equals("Ariadna"))
            shop.sortColumn = "ariadna";
        // Both Ariadna entries are matched with equals, not contains, so "Ariadna" never picks
        // newariadna and "Ariadna (New)" never picks ariadna.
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
        // Most column names are the maker name lower-cased with spaces and punctuation dropped,
        // e.g. "Needle Point Inc" becomes needlepointinc. Some are shortened instead: Gentle Arts
        // gives ga, Janlynn DFN gives dfn, Dinky Dyes gives dinky, and Ariadna (New) gives
        // newariadna.
        if (Shop.maker.equals("Gentle Arts"))
            shop.sortColumn = "ga";
        if (Shop.maker.equals("Janlynn DFN"))
            shop.sortColumn = "dfn";
        if (Shop.maker.equals("Gamma"))
            shop.sortColumn = "gamma";
        // sortColumn is concatenated directly into the ORDER BY expressions below, so it must name
        // a real column of the threads table.
        if (Shop.maker.equals("Profilo"))
            shop.sortColumn = "profilo";

        // assign selection
        if (Shop.maker.equals("DMC"))
            shop.selection = "dmc > '' ";
        // The base selection keeps only rows where the maker's column holds a value. A NULL
        // compares as unknown and an empty string is not greater than '', so both are dropped.
        // This base clause is what stays in force when the status filter is "Threads All".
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
        // Robison-Anton alone is tested with length([robisonanton]) > 1, so a row needs at least
        // two characters there rather than just a non-empty value; the square brackets quote the
        // column name in SQLite.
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
        // As with sortColumn, an unmatched maker keeps the previous selection string, which the
        // status refinement below may then replace.
        if (Shop.maker.equals("Profilo"))
            shop.selection = "profilo > '' ";

        // refine selection based upon status filter
        if (!shop.statusFilter.equals("Threads All")) {
            // The status labels are compared exactly, so the spinner's entries must read "Threads
            // All", "Threads Owned" and "Threads Required" for these branches to apply.
            if (shop.statusFilter.equals("Threads Owned")) {
                // Owned adds the maker's _own count column to the base test, e.g. DMC becomes dmc
                // > '' AND dmc_own > 0. Each owned string repeats the base test in full, because
                // it replaces selection rather than appending to it.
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
                    shop.selection = "needlepointinc > '' AND needlepointinc_own > 0";
                if (Shop.maker.equals("Danish Flower"))
                    shop.selection = "danishflower > '' AND danishflower_own > 0";
                if (Shop.maker.equals("ARC"))
                    shop.selection = "arc > '' AND arc_own > 0";
                if (Shop.maker.equals("Floriani"))
                    shop.selection = "floriani > '' AND floriani_own > 0";
                // The owned clause for Robison-Anton keeps the two-character length test from its
                // base clause instead of the > '' form.
                if (Shop.maker.equals("Robison-Anton"))
                    shop.selection = "length([robisonanton]) > 1 AND robisonanton_own > 0";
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
                    shop.selection = "newariadna > '' AND newariadna_own > 0";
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
                // Required uses the maker's _req column the same way, e.g. Anchor becomes anchor >
                // '' AND anchor_req > 0. Only threads with a positive required count remain.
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
                    shop.selection = "needlepointinc > '' AND needlepointinc_req > 0";
                if (Shop.maker.equals("Danish Flower"))
                    shop.selection = "danishflower > '' AND danishflower_req > 0";
                if (Shop.maker.equals("ARC"))
                    shop.selection = "arc > '' AND arc_req > 0";
                if (Shop.maker.equals("Floriani"))
                    shop.selection = "floriani > '' AND floriani_req > 0";
                if (Shop.maker.equals("Robison-Anton"))
                    shop.selection = "length([robisonanton]) > 1 AND robisonanton_req > 0";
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
                    shop.selection = "newariadna > '' AND newariadna_req > 0";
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
                // Any status other than the three named ones falls to the else and clears
                // selection. With an empty selection the query gets no WHERE clause, so every row
                // of threads comes back whatever the maker.
                if (Shop.maker.equals("Profilo"))
                    shop.selection = "profilo > '' AND profilo_req > 0";
            } else
                shop.selection = "";
        }

        // do query
        if (shop.sortColumn.equals("crescent")) {
            // Crescent is sorted apart from the other makers. With hexSort off it orders by the
            // column cast to text, case-insensitive, which is plain alphabetical order: "10", "2",
            // "A1" stay in that order because '1' sorts before '2'.
            if (shop.hexSort) {
                // hexSort orders by color_sortorder and ignores the maker column, so the rows
                // follow the colour sequence stored in the table rather than the thread codes.
                Shop.threadCursor = Shop.database.query("threads",
                        shop.columns, shop.selection, null, null, null,
                        "color_sortorder COLLATE NOCASE ASC");
            } else
                Shop.threadCursor = Shop.database.query("threads",
                        shop.columns, shop.selection, null, null, null,
                        "CAST("  + shop.sortColumn + " AS TEXT) COLLATE NOCASE ASC");
        } else {
            // Without hexSort the ORDER BY has two keys built from sortColumn. The first key is 0
            // for codes starting with a digit, the leading letter for codes like B5200, otherwise
            // the whole value. The second key is the number itself, the digits after that letter,
            // or the whole value. SQLite ranks integers before text, so 5, 310, B5200 and E130 get
            // the keys (0,5), (0,310), ('B',5200) and ('E',130). GLOB is case-sensitive, so a
            // lower-case prefix takes the ELSE path.
            if (shop.hexSort) {
                // The hexSort query for other makers is identical to the Crescent one, so colour
                // order does not depend on which maker is chosen.
                Shop.threadCursor = Shop.database.query("threads",
                        shop.columns, shop.selection, null, null, null,
                        "color_sortorder COLLATE NOCASE ASC");
            } else
                Shop.threadCursor = Shop.database.query(
                        "threads",
                        shop.columns,
                        shop.selection,
                        null,
                        null,
                        null,
                        "CASE WHEN " + shop.sortColumn + " GLOB '[0-9]*' THEN 0 WHEN "
                                + shop.sortColumn + " GLOB '[A-Z][0-9]*' THEN substr( "
                                + shop.sortColumn + " , 1, 1) ELSE " + shop.sortColumn
                                + " END, CASE WHEN  " + shop.sortColumn
                                + "  GLOB '[0-9]*' THEN CAST( " + shop.sortColumn
                                + " AS INT)" + " WHEN  " + shop.sortColumn
                                + "  GLOB '[A-Z][0-9]*' THEN CAST(substr( "
                                + shop.sortColumn + " , 2) AS INT) ELSE " + shop.sortColumn
                                + "  END");
        }

        // Pass the new cursor to the adapter, using changeCursor
        shop.threadAdapter.changeCursor(Shop.threadCursor);
        // changeCursor points the adapter at the new static Shop.threadCursor and closes the
        // cursor it held before; requery then re-runs that cursor's query.
        shop.threadAdapter.getCursor().requery();
    }

    /**
     * Clearing the spinner selection changes nothing: the last filter, selection, sort column and
     * cursor all stay in place.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Do nothing
    }
}
