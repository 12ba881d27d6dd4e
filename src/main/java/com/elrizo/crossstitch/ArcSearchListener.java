package com.elrizo.crossstitch;

import android.view.View;

final class ArcSearchListener implements View.OnClickListener {
	final Main mainActivity;

	ArcSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty ARC field does nothing. The spinner, maker and code are set before the search
		// button's handler runs.
		if (!Main.arcPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("ARC"));
			mainActivity.maker = "arc";
			mainActivity.codeInput.setText(Main.arcPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
