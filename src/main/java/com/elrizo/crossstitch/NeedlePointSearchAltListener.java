package com.elrizo.crossstitch;

import android.view.View;

final class NeedlePointSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	NeedlePointSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary listener. The spinner label "Needle Point Inc" and maker key
		// "needlepointinc" are set before the search click.
		if (!Main.npPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Needle Point Inc"));
			mainActivity.maker = "needlepointinc";
			mainActivity.codeInput.setText(Main.npPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
