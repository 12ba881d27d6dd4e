package com.elrizo.crossstitch;

import android.view.View;

final class OlympasSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	OlympasSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Olympas listener. The maker and code must be in place before the
		// simulated search button click.
		if (!Main.olympasPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Olympas"));
			mainActivity.maker = "olympas";
			mainActivity.codeInput.setText(Main.olympasPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
