package com.elrizo.crossstitch;

import android.view.View;

final class BucillaSearchListener implements View.OnClickListener {
	final Main mainActivity;

	BucillaSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Bucilla field is skipped. Otherwise the maker and code are set, then the search
		// button click reads them.
		if (!Main.bucillaPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Bucilla"));
			mainActivity.maker = "bucilla";
			mainActivity.codeInput.setText(Main.bucillaPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
