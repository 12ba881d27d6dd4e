package com.elrizo.crossstitch;

import android.view.View;

final class WeeksSearchListener implements View.OnClickListener {
	final Main mainActivity;

	WeeksSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Weeks field is ignored. The selection, maker and code are set before the search
		// button click reads them.
		if (!Main.weeksPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Weeks"));
			mainActivity.maker = "weeks";
			mainActivity.codeInput.setText(Main.weeksPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
