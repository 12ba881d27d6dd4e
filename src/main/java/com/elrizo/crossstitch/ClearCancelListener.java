/*
 * Handles "No" in the clear-notes confirmation by cancelling the dialog, leaving the notes text
 * unchanged.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
	final ClearClickListener parent;

	ClearCancelListener(ClearClickListener clearClickListener) {
		this.parent = clearClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int t) {
		dialog.cancel();

	}
}
