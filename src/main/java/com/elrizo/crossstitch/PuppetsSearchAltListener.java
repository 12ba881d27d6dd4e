package com.elrizo.crossstitch;

import android.view.View;

final class PuppetsSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	PuppetsSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Puppets listener. The maker and code must be set before the
		// simulated search button click.
		if (!Main.puppetsPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Puppets"));
			mainActivity.maker = "puppets";
			mainActivity.codeInput.setText(Main.puppetsPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
