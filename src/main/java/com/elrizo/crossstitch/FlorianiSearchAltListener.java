package com.elrizo.crossstitch;

import android.view.View;

final class FlorianiSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	FlorianiSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Floriani listener. The spinner, maker and code are set first, then
		// the search button is clicked.
		if (!Main.florianiPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Floriani"));
			mainActivity.maker = "floriani";
			mainActivity.codeInput.setText(Main.florianiPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
