/*
 * Starts an external barcode scanner app whose result returns under request code 4, showing the
 * activity's missing-scanner dialog when no installed app handles the action.
 */
package com.elrizo.crossstitch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

final class ScanClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	ScanClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View v) {
		// The soft keyboard is hidden first so it is not left open over the scanner screen.
		activity.inputMethodManager.hideSoftInputFromWindow(activity.codeInput.getWindowToken(), 0);
		try {
			final Intent i = new Intent("com.visionsmarts.pic2shop.SCAN");
			activity.startActivityForResult(i, 4);
		} catch (ActivityNotFoundException ex) {
			activity.showScannerMissingDialog();
		}
	}
}
