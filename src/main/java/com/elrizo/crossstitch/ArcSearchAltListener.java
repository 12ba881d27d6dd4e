package com.elrizo.crossstitch;

import android.view.View;

final class ArcSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	ArcSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary ARC listener. The maker and code must be set before the simulated
		// search button click.
		if (!Main.arcPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("ARC"));
			mainActivity.maker = "arc";
			mainActivity.codeInput.setText(Main.arcPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
