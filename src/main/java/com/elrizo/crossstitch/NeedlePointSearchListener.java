package com.elrizo.crossstitch;

import android.view.View;

final class NeedlePointSearchListener implements View.OnClickListener {
	final Main mainActivity;

	NeedlePointSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty field is ignored. The spinner label and the maker key differ in form, so both
		// are set before the search click.
		if (!Main.npPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Needle Point Inc"));
			mainActivity.maker = "needlepointinc";
			mainActivity.codeInput.setText(Main.npPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
