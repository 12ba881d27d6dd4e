package com.elrizo.crossstitch;

import android.view.View;

final class AnchorSearchListener implements View.OnClickListener {
	final Main mainActivity;

	AnchorSearchListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(View view) {
		// An empty brand field does nothing. Otherwise the spinner and maker are set first, so the
		// search button's handler sees them.
		if (!Main.anchorPrime.getText().toString().equals("")) {
			mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("Anchor"));
			mainActivity.maker = "anchor";
			mainActivity.codeInput.setText(Main.anchorPrime.getText().toString());
			mainActivity.searchButton.performClick();
		}
	}
}
