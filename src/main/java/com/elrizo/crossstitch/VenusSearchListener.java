package com.elrizo.crossstitch;

import android.view.View;

final class VenusSearchListener implements View.OnClickListener {
	final Main mainActivity;

	VenusSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Venus field is skipped. The selection, maker and code are set before the search
		// button handler runs.
		if (!Main.venusPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Venus"));
			mainActivity.maker = "venus";
			mainActivity.codeInput.setText(Main.venusPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
