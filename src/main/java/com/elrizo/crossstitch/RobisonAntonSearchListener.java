package com.elrizo.crossstitch;

import android.view.View;

final class RobisonAntonSearchListener implements View.OnClickListener {
	final Main mainActivity;

	RobisonAntonSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty field is skipped. The hyphenated label "Robison-Anton" pairs with maker key
		// "robisonanton"; both are set before the search click.
		if (!Main.robisonAntonPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Robison-Anton"));
			mainActivity.maker = "robisonanton";
			mainActivity.codeInput.setText(Main.robisonAntonPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
