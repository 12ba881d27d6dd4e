package com.elrizo.crossstitch;

import android.view.View;

final class JpCoatsSearchListener implements View.OnClickListener {
	final Main mainActivity;

	JpCoatsSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty field is ignored. Spinner, maker and code are all set before the search button
		// click, which reads them.
		if (!Main.jpcoatsPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("JP Coats"));
			mainActivity.maker = "jpcoats";
			mainActivity.codeInput.setText(Main.jpcoatsPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
