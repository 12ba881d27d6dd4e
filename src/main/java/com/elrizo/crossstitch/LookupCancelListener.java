package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class LookupCancelListener implements DialogInterface.OnCancelListener {
	final BarcodeLookupTask task;

	LookupCancelListener(BarcodeLookupTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
        // Cancels activity.backupLookupTask with interrupt, not the task held here, so
        // backupLookupTask must refer to the lookup being run.
        task.activity.backupLookupTask.cancel(true);
	}
}
