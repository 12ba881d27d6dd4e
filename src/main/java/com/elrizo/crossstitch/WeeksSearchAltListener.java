package com.elrizo.crossstitch;

import android.view.View;

final class WeeksSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	WeeksSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same as the primary Weeks listener. The spinner, maker and code are set first, then the
		// search button is clicked.
		if (!Main.weeksPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Weeks"));
			mainActivity.maker = "weeks";
			mainActivity.codeInput.setText(Main.weeksPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
