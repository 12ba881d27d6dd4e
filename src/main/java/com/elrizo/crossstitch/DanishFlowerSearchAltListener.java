package com.elrizo.crossstitch;

import android.view.View;

final class DanishFlowerSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	DanishFlowerSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Danish Flower listener. The selection, maker and code are set first;
		// the search button click comes last.
		if (!Main.danishFlowerPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Danish Flower"));
			mainActivity.maker = "danishflower";
			mainActivity.codeInput.setText(Main.danishFlowerPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
