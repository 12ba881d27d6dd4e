package com.elrizo.crossstitch;

import android.view.View;

final class CrescentSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	CrescentSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Crescent listener. The selection, maker and code are set first; the
		// search button click comes last.
		if (!Main.crescentPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Crescent"));
			mainActivity.maker = "crescent";
			mainActivity.codeInput.setText(Main.crescentPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
