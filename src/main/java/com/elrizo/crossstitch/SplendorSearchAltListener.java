package com.elrizo.crossstitch;

import android.view.View;

final class SplendorSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	SplendorSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Splendor listener. The maker and code must be set before the
		// simulated search button click.
		if (!Main.splendorPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Splendor"));
			mainActivity.maker = "splendor";
			mainActivity.codeInput.setText(Main.splendorPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
