package com.elrizo.crossstitch;

import android.view.View;

final class CandamarSearchListener implements View.OnClickListener {
	final Main mainActivity;

	CandamarSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Candamar field is ignored. The selection, maker and code are set first; the
		// search button click comes last.
		if (!Main.candamarPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Candamar"));
			mainActivity.maker = "candamar";
			mainActivity.codeInput.setText(Main.candamarPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
