/*
 * Yes-button handler for the update offer: closes the dialog, then starts UpdateDownloadTask on
 * the same activity to fetch the pending update files.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask task;
	
	UpdateConfirmListener(final UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();

		// start background task to perform update
		new UpdateDownloadTask(task.activity).execute();
	}
}
