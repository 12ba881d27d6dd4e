package com.elrizo.crossstitch;

import android.view.View;

final class SullivansSearchListener implements View.OnClickListener {
	final Main mainActivity;

	SullivansSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Sullivans field does nothing. The maker and code must be in place before the
		// search button click reads them.
		if (!Main.sullivansPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Sullivans"));
			mainActivity.maker = "sullivans";
			mainActivity.codeInput.setText(Main.sullivansPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
