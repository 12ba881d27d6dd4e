/*
 * On a click, shows a Share Notes dialog on the Notes activity; "Share" runs ShareConfirmListener
 * to send the notes text and "Close" runs ShareCancelListener to dismiss.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final Notes notes;

	ShareClickListener(Notes notes2) {
		this.notes = notes2;
	}

	@Override
	public final void onClick(final View v) {
		AlertDialog.Builder shareDialog = new AlertDialog.Builder(
				notes);
		shareDialog.setTitle("Share Notes");
		shareDialog.setPositiveButton("Share", new ShareConfirmListener(this));
		shareDialog.setNegativeButton("Close", new ShareCancelListener(this));
		shareDialog.show();
	}
}
