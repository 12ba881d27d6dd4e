package com.elrizo.crossstitch;

import android.view.View;

final class RobisonAntonSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	RobisonAntonSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Robison-Anton listener. The selection, maker and code are set first;
		// the simulated search button click comes last.
		if (!Main.robisonAntonPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Robison-Anton"));
			mainActivity.maker = "robisonanton";
			mainActivity.codeInput.setText(Main.robisonAntonPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
