package com.elrizo.crossstitch;

import android.view.View;

/**
 * Switches the search to the Ariadna (New) brand using the code in newAriadnaPrime, then runs the
 * search button's action.
 */
final class NewAriadnaSearchClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	NewAriadnaSearchClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View v) {
		if (!Main.newAriadnaPrime.getText().toString().equals("")) {
			// indexOf returns -1 if the label is missing from visibleBrands.
			activity.makerSpinner.setSelection(activity.visibleBrands.indexOf("Ariadna (New)"));
			activity.maker = "newariadna";
			activity.codeInput.setText(Main.newAriadnaPrime.getText().toString());
			activity.searchButton.performClick();
		}
	}
}
