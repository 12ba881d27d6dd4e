package com.elrizo.crossstitch;

import android.view.View;

final class DimensionsSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	DimensionsSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Dimensions listener. The maker and code must be set before the
		// simulated search button click.
		if (!Main.dimensionsPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Dimensions"));
			mainActivity.maker = "dimensions";
			mainActivity.codeInput.setText(Main.dimensionsPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
