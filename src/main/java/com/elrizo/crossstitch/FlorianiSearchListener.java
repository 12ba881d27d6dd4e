package com.elrizo.crossstitch;

import android.view.View;

final class FlorianiSearchListener implements View.OnClickListener {
	final Main mainActivity;

	FlorianiSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Floriani field is ignored. The selection, maker and code are set before the
		// search button click reads them.
		if (!Main.florianiPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Floriani"));
			mainActivity.maker = "floriani";
			mainActivity.codeInput.setText(Main.florianiPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
