package com.elrizo.crossstitch;

import android.view.View;

final class SemcoSearchListener implements View.OnClickListener {
	final Main mainActivity;

	SemcoSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Semco field is skipped. The maker and code are set before the search button
		// click reads them.
		if (!Main.semcoPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Semco"));
			mainActivity.maker = "semco";
			mainActivity.codeInput.setText(Main.semcoPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
