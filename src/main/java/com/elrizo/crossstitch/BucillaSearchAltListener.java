package com.elrizo.crossstitch;

import android.view.View;

final class BucillaSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	BucillaSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Bucilla listener. The selection, maker and code are set before the
		// search button click reads them.
		if (!Main.bucillaPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Bucilla"));
			mainActivity.maker = "bucilla";
			mainActivity.codeInput.setText(Main.bucillaPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
