/*
 * Okay-button handler for UpdateDownloadTask's result dialog; clicking only cancels the dialog.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DownloadDoneListener implements DialogInterface.OnClickListener {
	
	final UpdateDownloadTask task;
	
	DownloadDoneListener(final UpdateDownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
