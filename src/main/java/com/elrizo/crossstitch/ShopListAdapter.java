/*
 * Draws each row of the shop list from the adapter's cursor, showing id, colour name, the current
 * maker's name and that maker's code, owned and required columns, plus two colour swatches. Each
 * row draw also stores the cursor in shop.listCursor and the maker's column prefix in
 * shop.makerColumn. OwnedDecrementListener later uses these to requery the list and to name the
 * column it writes. Each swatch gets a fresh listener holding that row's views and hex value, so a
 * tap reports the row the view currently shows.
 */
package com.elrizo.crossstitch;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * getView does not call the superclass getView, so the from and to binding given to the
 * constructor does not place the text; the code below fills every view itself.
 */
final class ShopListAdapter extends SimpleCursorAdapter {

	/**
	 * Source of the inflater context and the target of listCursor and makerColumn; the swatch
	 * listeners reach the shop through this field.
	 */
	final Shop shop;

	ShopListAdapter(final Shop shop, final Context c, final Cursor cursor,
			final String[] from, final int[] to) {
		// The row layout is fixed to shoplistviewrow, the same layout getView inflates when it has
		// no view to reuse.
		super(c, R.layout.shoplistviewrow, cursor, from, to);
		this.shop = shop;
	}

	/**
	 * Rewrites all content of the row on each call, because a recycled view still shows the
	 * previous row's values.
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// convertView is null when the list has no spare row view to reuse.
		View v = convertView;
		// Inflating with a null parent gives a view without layout params from the list; this
		// happens only when there is nothing to recycle.
		if (v == null) {
			final LayoutInflater vi = (LayoutInflater) shop.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.shoplistviewrow, null);
		}

		// getItem moves the adapter's cursor to position and returns that same cursor, so
		// shop.listCursor ends up pointing at the last row drawn, and the reads below come from
		// the row at position.
		shop.listCursor = (Cursor) this.getItem(position);
		final TextView maker_text = (TextView) v
				.findViewById(R.id.shop_maker);
		// The six text views and two image views are looked up by id on each call; the row layout
		// must contain all of them, or findViewById returns null and the setText calls fail.
		final TextView code_text = (TextView) v.findViewById(R.id.shop_code);
		final TextView colorname_text = (TextView) v
				.findViewById(R.id.shop_colorname);
		final TextView id_text = (TextView) v.findViewById(R.id.shop_id);
		final TextView own_text = (TextView) v.findViewById(R.id.shop_owned);
		final TextView req_text = (TextView) v
				.findViewById(R.id.shop_required);

		// The id shown here is the text that the swatch listeners parse back into an int for
		// imageId.
		id_text.setText(shop.listCursor.getString(shop.listCursor
				.getColumnIndex("_id")));
		// The colour name is read by column name through getColumnIndex, which returns -1 when the
		// cursor has no such column.
		colorname_text.setText(shop.listCursor.getString(
				shop.listCursor.getColumnIndex("colour")));
		// The maker label is the same static Shop.maker for every row; only the columns below vary
		// by maker.
		maker_text.setText(Shop.maker);

		// Each branch sets makerColumn to the column prefix for the current maker. The decrement
		// listener appends "_own" to it to name the column it writes, for example "Anchor" gives
		// "anchor" and then "anchor_own". The checks are separate ifs with exact equals, so at
		// most one branch runs. If no name matches, makerColumn and the three text fields are
		// left unchanged.
		if (Shop.maker.equals("Anchor")) {
			// makerColumn is a shared field on shop. Each row draw writes the same value while the
			// maker stays the same, and it changes only once rows are drawn under a new maker.
			shop.makerColumn = "anchor";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("anchor")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("anchor_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("anchor_req")));
		}

		// DMC is checked second here but first in ShopItemClickListener; the order has no effect,
		// because at most one name can match.
		if (Shop.maker.equals("DMC")) {
			shop.makerColumn = "dmc";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dmc")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dmc_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dmc_req")));
		}

		// Spaces are dropped in the prefix, so JP Coats reads jpcoats, jpcoats_own and
		// jpcoats_req.
		if (Shop.maker.equals("JP Coats")) {
			shop.makerColumn = "jpcoats";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("jpcoats")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("jpcoats_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("jpcoats_req")));
		}

		if (Shop.maker.equals("Madeira")) {
			shop.makerColumn = "madeira";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("madeira")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("madeira_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("madeira_req")));
		}

		if (Shop.maker.equals("Sullivans")) {
			shop.makerColumn = "sullivans";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("sullivans")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("sullivans_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("sullivans_req")));
		}

		if (Shop.maker.equals("Puppets")) {
			shop.makerColumn = "puppets";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("puppets")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("puppets_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("puppets_req")));
		}

		if (Shop.maker.equals("Bucilla")) {
			shop.makerColumn = "bucilla";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("bucilla")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("bucilla_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("bucilla_req")));
		}

		if (Shop.maker.equals("Dimensions")) {
			shop.makerColumn = "dimensions";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dimensions")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dimensions_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dimensions_req")));
		}

		if (Shop.maker.equals("Candamar")) {
			shop.makerColumn = "candamar";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("candamar")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("candamar_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("candamar_req")));
		}

		if (Shop.maker.equals("Semco")) {
			shop.makerColumn = "semco";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("semco")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("semco_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("semco_req")));
		}

		if (Shop.maker.equals("Olympas")) {
			shop.makerColumn = "olympas";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("olympas")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("olympas_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("olympas_req")));
		}

		// Needle Point Inc becomes needlepointinc, one lower-case word.
		if (Shop.maker.equals("Needle Point Inc")) {
			shop.makerColumn = "needlepointinc";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("needlepointinc")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("needlepointinc_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("needlepointinc_req")));
		}

		if (Shop.maker.equals("Danish Flower")) {
			shop.makerColumn = "danishflower";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("danishflower")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("danishflower_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("danishflower_req")));
		}

		if (Shop.maker.equals("ARC")) {
			shop.makerColumn = "arc";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("arc")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("arc_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("arc_req")));
		}

		if (Shop.maker.equals("Floriani")) {
			shop.makerColumn = "floriani";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("floriani")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("floriani_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("floriani_req")));
		}

		// The hyphen is dropped as well, giving robisonanton.
		if (Shop.maker.equals("Robison-Anton")) {
			shop.makerColumn = "robisonanton";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("robisonanton")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("robisonanton_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("robisonanton_req")));
		}

		if (Shop.maker.equals("Splendor")) {
			shop.makerColumn = "splendor";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("splendor")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("splendor_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("splendor_req")));
		}

		if (Shop.maker.equals("Weeks")) {
			shop.makerColumn = "weeks";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("weeks")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("weeks_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("weeks_req")));
		}

		if (Shop.maker.equals("Venus")) {
			shop.makerColumn = "venus";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("venus")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("venus_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("venus_req")));
		}

		if (Shop.maker.equals("Crescent")) {
			shop.makerColumn = "crescent";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("crescent")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("crescent_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("crescent_req")));
		}

		if (Shop.maker.equals("Ariadna")) {
			shop.makerColumn = "ariadna";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ariadna")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ariadna_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ariadna_req")));
		}

		// Ariadna (New) must match this branch exactly. It does not match the Ariadna branch
		// above, and through makerColumn it writes to the newariadna columns.
		if (Shop.maker.equals("Ariadna (New)")) {
			shop.makerColumn = "newariadna";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("newariadna")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("newariadna_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("newariadna_req")));
		}

		// Dinky Dyes keeps only the first word, dinky.
		if (Shop.maker.equals("Dinky Dyes")) {
			shop.makerColumn = "dinky";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dinky")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dinky_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dinky_req")));
		}

		// DMC Pearl is not caught by the DMC check, since equals compares whole strings; its
		// prefix is dmcpearl.
		if (Shop.maker.equals("DMC Pearl")) {
			shop.makerColumn = "dmcpearl";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dmcpearl")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dmcpearl_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dmcpearl_req")));
		}

		if (Shop.maker.equals("Kreinik")) {
			shop.makerColumn = "kreinik";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("kreinik")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("kreinik_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("kreinik_req")));
		}

		if (Shop.maker.equals("Goodwear")) {
			shop.makerColumn = "goodwear";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("goodwear")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("goodwear_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("goodwear_req")));
		}

		if (Shop.maker.equals("ISPE")) {
			shop.makerColumn = "ispe";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ispe")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ispe_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ispe_req")));
		}

		// Gentle Arts uses the short prefix ga, so a decrement writes ga_own.
		if (Shop.maker.equals("Gentle Arts")) {
			shop.makerColumn = "ga";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ga")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ga_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("ga_req")));
		}

		// Janlynn DFN keeps the last word, dfn, so a decrement writes dfn_own.
		if (Shop.maker.equals("Janlynn DFN")) {
			shop.makerColumn = "dfn";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dfn")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dfn_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("dfn_req")));
		}

		if (Shop.maker.equals("Gamma")) {
			shop.makerColumn = "gamma";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("gamma")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("gamma_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("gamma_req")));
		}

		// Last maker branch. Its prefixes must stay in step with ShopItemClickListener, which
		// reads the same code, _own and _req columns for a tapped row.
		if (Shop.maker.equals("Profilo")) {
			shop.makerColumn = "profilo";
			code_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("profilo")));
			own_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("profilo_own")));
			req_text.setText(shop.listCursor.getString(shop.listCursor
					.getColumnIndex("profilo_req")));
		}

		final ImageView color_swatch1 = (ImageView) v
				.findViewById(R.id.shop_colorswatch1);
		// Both swatches in a row show the same colour.
		final ImageView color_swatch2 = (ImageView) v
				.findViewById(R.id.shop_colorswatch2);
		// Column 0 of the cursor row is taken as the swatch colour, a hex string without the
		// leading #.
		final String colorValue = shop.listCursor.getString(0);
		// Only a six-character value is parsed: FF8800 becomes #FF8800 for Color.parseColor. Any
		// other length leaves both swatches opaque white. Six characters that are not hex digits
		// make parseColor throw IllegalArgumentException.
		if (colorValue.length() == 6) {
			color_swatch1.setBackgroundColor(Color.parseColor("#" + colorValue));
			color_swatch2.setBackgroundColor(Color.parseColor("#" + colorValue));
		} else {
			color_swatch1.setBackgroundColor(Color.rgb(255, 255, 255));
			color_swatch2.setBackgroundColor(Color.rgb(255, 255, 255));
		}

		// New listeners are built on every call and replace those set when the view last showed
		// another row, so each tap uses this row's code, name, id views and colour value.
		color_swatch1.setOnClickListener(new SwatchOneClickListener(this,
				code_text, colorname_text, id_text, colorValue));
		// The second swatch gets the same data through its own listener class, so both swatches
		// act the same on a tap.
		color_swatch2.setOnClickListener(new SwatchTwoClickListener(this,
				code_text, colorname_text, id_text, colorValue));
		return (v);
	}
	
}
