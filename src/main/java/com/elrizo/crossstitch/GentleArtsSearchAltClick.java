/*
 * When Main.gaPrime holds a code, switches the search to the "ga" maker and runs it; an empty
 * field changes nothing.
 */
package com.elrizo.crossstitch;

import android.view.View;

final class GentleArtsSearchAltClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	GentleArtsSearchAltClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View v) {
		if (!Main.gaPrime.getText().toString().equals("")) {
			activity.makerSpinner.setSelection(activity.visibleBrands.indexOf("Gentle Arts"));
			activity.maker = "ga";
			activity.codeInput.setText(Main.gaPrime.getText().toString());
			// performClick calls the search listener right away, so it sees the maker key and code
			// set just above.
			activity.searchButton.performClick();
		}
	}
}
