/*
 * Handles "Yes" in the clear-notes dialog: closes it, then empties the notes text field reached
 * through the parent listener's Notes activity.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	final ClearClickListener parent;

	ClearConfirmListener(ClearClickListener clearClickListener) {
		this.parent = clearClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int t) {
		dialog.cancel();
		parent.notes.notesText.setText("");

	}
}
