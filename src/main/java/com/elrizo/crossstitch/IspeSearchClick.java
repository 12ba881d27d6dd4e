/*
 * When Main.ispePrime holds a code, switches the search to the "ispe" maker and runs it; an empty
 * field changes nothing.
 */
package com.elrizo.crossstitch;

import android.view.View;

final class IspeSearchClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	IspeSearchClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View v) {
		if (!Main.ispePrime.getText().toString().equals("")) {
			activity.makerSpinner.setSelection(activity.visibleBrands.indexOf("ISPE"));
			activity.maker = "ispe";
			activity.codeInput.setText(Main.ispePrime.getText().toString());
			// performClick calls the search listener right away, so it sees the maker and code set
			// above.
			activity.searchButton.performClick();
		}
	}
}
