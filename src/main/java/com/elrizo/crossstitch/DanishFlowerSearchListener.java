package com.elrizo.crossstitch;

import android.view.View;

final class DanishFlowerSearchListener implements View.OnClickListener {
	final Main mainActivity;

	DanishFlowerSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty Danish Flower field is skipped. The label and the maker key differ, and both
		// are set before the search click.
		if (!Main.danishFlowerPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Danish Flower"));
			mainActivity.maker = "danishflower";
			mainActivity.codeInput.setText(Main.danishFlowerPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
