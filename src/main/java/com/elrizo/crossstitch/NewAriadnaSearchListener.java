package com.elrizo.crossstitch;

import android.view.View;

final class NewAriadnaSearchListener implements View.OnClickListener {
	final Main mainActivity;

	NewAriadnaSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// Label "Ariadna (New)" pairs with maker key "newariadna". An empty field is skipped;
		// otherwise both are set before the search click.
		if (!Main.newAriadnaPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Ariadna (New)"));
			mainActivity.maker = "newariadna";
			mainActivity.codeInput.setText(Main.newAriadnaPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
