/*
 * When Main.gammaPrime holds a code, switches the search to that brand and runs it; an empty field
 * changes nothing.
 */
package com.elrizo.crossstitch;

import android.view.View;

final class GammaSearchClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	GammaSearchClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View v) {
		if (!Main.gammaPrime.getText().toString().equals("")) {
			activity.makerSpinner.setSelection(activity.visibleBrands.indexOf("Gamma"));
			activity.maker = "gamma";
			activity.codeInput.setText(Main.gammaPrime.getText().toString());
			// performClick calls the search listener right away, so it sees the maker key and code
			// set just above.
			activity.searchButton.performClick();
		}
	}
}
