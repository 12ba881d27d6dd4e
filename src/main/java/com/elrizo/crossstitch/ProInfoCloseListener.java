/*
 * Handles the Close button of the Pro feature dialog by dismissing the dialog without taking any
 * other action.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class ProInfoCloseListener implements DialogInterface.OnClickListener {
	final ProBrandClickListener parent;

	ProInfoCloseListener(ProBrandClickListener proBrandClickListener) {
		this.parent = proBrandClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int t) {
		dialog.dismiss();

	}
}
