package com.elrizo.crossstitch;

import android.view.View;

final class OlympasSearchListener implements View.OnClickListener {
	final Main mainActivity;

	OlympasSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Olympas field does nothing. The spinner, maker and code are set before the
		// search button handler runs.
		if (!Main.olympasPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Olympas"));
			mainActivity.maker = "olympas";
			mainActivity.codeInput.setText(Main.olympasPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
