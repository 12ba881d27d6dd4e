package com.elrizo.crossstitch;

import android.view.View;

final class JpCoatsSearchAltListener implements View.OnClickListener {
	final Main mainActivity;

	JpCoatsSearchAltListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Same steps as the primary JP Coats listener. The order matters: maker and code must be
		// set before the search button click.
		if (!Main.jpcoatsPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("JP Coats"));
			mainActivity.maker = "jpcoats";
			mainActivity.codeInput.setText(Main.jpcoatsPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
