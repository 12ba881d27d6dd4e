/*
 * No-button handler for the update offer; it closes the dialog and leaves updateAvailable as it
 * was set.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class UpdateDeclineListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask task;
	
	UpdateDeclineListener(final UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
