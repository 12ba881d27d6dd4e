package com.elrizo.crossstitch;

import android.view.View;

final class MadeiraSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	MadeiraSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Madeira listener. The spinner, maker and code are set in order, then
		// the search click reads them.
		if (!Main.madeiraPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Madeira"));
			mainActivity.maker = "madeira";
			mainActivity.codeInput.setText(Main.madeiraPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
