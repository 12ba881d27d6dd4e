package com.elrizo.crossstitch;

import android.view.View;

final class AriadnaSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	AriadnaSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Ariadna listener. The maker and code must be in place before the
		// simulated search button click.
		if (!Main.ariadnaPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Ariadna"));
			mainActivity.maker = "ariadna";
			mainActivity.codeInput.setText(Main.ariadnaPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
