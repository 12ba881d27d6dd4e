package com.elrizo.crossstitch;

import android.view.View;

final class SemcoSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	SemcoSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Semco listener. The selection, maker and code are set first, then
		// the search button is clicked.
		if (!Main.semcoPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Semco"));
			mainActivity.maker = "semco";
			mainActivity.codeInput.setText(Main.semcoPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
