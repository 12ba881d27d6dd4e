package com.elrizo.crossstitch;

import android.view.View;

final class VenusSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	VenusSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Venus listener. The maker and code must be set before the simulated
		// search button click.
		if (!Main.venusPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Venus"));
			mainActivity.maker = "venus";
			mainActivity.codeInput.setText(Main.venusPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
