package com.elrizo.crossstitch;

import android.view.View;

final class SplendorSearchListener implements View.OnClickListener {
	final Main mainActivity;

	SplendorSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Splendor field does nothing. The spinner, maker and code are set before the
		// search button's handler runs.
		if (!Main.splendorPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Splendor"));
			mainActivity.maker = "splendor";
			mainActivity.codeInput.setText(Main.splendorPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
