package com.elrizo.crossstitch;

import android.view.View;

final class DimensionsSearchListener implements View.OnClickListener {
	final Main mainActivity;

	DimensionsSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Dimensions field does nothing. The spinner, maker and code are set before the
		// search button handler runs.
		if (!Main.dimensionsPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Dimensions"));
			mainActivity.maker = "dimensions";
			mainActivity.codeInput.setText(Main.dimensionsPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
