/*
 * On the dialog's button, dismisses the dialog and opens a market: details URI in a view intent.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Pro version's store page through an ACTION_VIEW intent.
 */
final class ProInfoMoreListener implements DialogInterface.OnClickListener {
	final ProBrandClickListener parent;

	ProInfoMoreListener(ProBrandClickListener proBrandClickListener) {
		this.parent = proBrandClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int t) {
		dialog.dismiss();
		// The listener is not a Context, so it starts the activity through the parent's Select
		// screen.
		parent.select.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.elrizo.crossstitchpro")));
	}
}
