package com.elrizo.crossstitch;

import android.view.View;

final class MadeiraSearchListener implements View.OnClickListener {
	final Main mainActivity;

	MadeiraSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Madeira field is skipped. Otherwise the selection, maker and code are set
		// before the search button handler runs.
		if (!Main.madeiraPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Madeira"));
			mainActivity.maker = "madeira";
			mainActivity.codeInput.setText(Main.madeiraPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
