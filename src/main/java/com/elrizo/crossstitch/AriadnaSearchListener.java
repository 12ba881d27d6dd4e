package com.elrizo.crossstitch;

import android.view.View;

final class AriadnaSearchListener implements View.OnClickListener {
	final Main mainActivity;

	AriadnaSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Ariadna field is ignored. The spinner, maker and code are set before the search
		// button's handler runs.
		if (!Main.ariadnaPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Ariadna"));
			mainActivity.maker = "ariadna";
			mainActivity.codeInput.setText(Main.ariadnaPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
