package com.elrizo.crossstitch;

import android.view.View;

final class SullivansSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	SullivansSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Sullivans listener. The selection, maker and code are set first; the
		// search button click comes last.
		if (!Main.sullivansPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Sullivans"));
			mainActivity.maker = "sullivans";
			mainActivity.codeInput.setText(Main.sullivansPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
