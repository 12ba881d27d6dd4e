package com.elrizo.crossstitch;

import android.view.View;

final class PuppetsSearchListener implements View.OnClickListener {
	final Main mainActivity;

	PuppetsSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Puppets field is ignored. The spinner, maker and code are set before the search
		// button's handler runs.
		if (!Main.puppetsPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Puppets"));
			mainActivity.maker = "puppets";
			mainActivity.codeInput.setText(Main.puppetsPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
