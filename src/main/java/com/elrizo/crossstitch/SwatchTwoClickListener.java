/*
 * Handles a tap on a row's second swatch the same way as the first swatch. It picks a name from
 * the row's text, stores the row's id in shop.imageId, then opens Shop.showColorDialog with the
 * hex value captured when the row was drawn.
 */
package com.elrizo.crossstitch;

import android.view.View;
import android.widget.TextView;

final class SwatchTwoClickListener implements View.OnClickListener {

	final ShopListAdapter adapter;

	private final TextView codeView;
	private final TextView colourNameView;
	private final TextView idView;

	private final String colourHex;

	SwatchTwoClickListener(final ShopListAdapter adapter,
			final TextView codeView, final TextView colourNameView,
			final TextView idView, final String colourHex) {
		this.adapter = adapter;
		this.codeView = codeView;
		this.colourNameView = colourNameView;
		this.idView = idView;
		this.colourHex = colourHex;
	}

	@Override
	public final void onClick(final View v) {
		String colourName;
		// Crescent rows pass the code text as the name; every other maker passes the colour name
		// text.
		if (Shop.maker.equals("Crescent")) {
			colourName = codeView.getText().toString();
		} else {
			colourName = colourNameView.getText().toString();
		}
		// The id text must parse as an int, otherwise NumberFormatException is thrown. imageId
		// is set before showColorDialog reads the shop.
		adapter.shop.imageId = Integer.parseInt(idView.getText()
				.toString());
		Shop.showColorDialog(adapter.shop, colourName, colourHex);
	}

}
