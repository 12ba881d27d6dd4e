package com.elrizo.crossstitch;

import android.view.View;

final class CrescentSearchListener implements View.OnClickListener {
	final Main mainActivity;

	CrescentSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Crescent field does nothing. The spinner, maker and code are set before the
		// search button click reads them.
		if (!Main.crescentPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Crescent"));
			mainActivity.maker = "crescent";
			mainActivity.codeInput.setText(Main.crescentPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
