package com.elrizo.crossstitch;

import android.view.View;

final class CandamarSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	CandamarSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Candamar listener. The spinner, maker and code are set before the
		// search button's handler runs.
		if (!Main.candamarPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Candamar"));
			mainActivity.maker = "candamar";
			mainActivity.codeInput.setText(Main.candamarPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
