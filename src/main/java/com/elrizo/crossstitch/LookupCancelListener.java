package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class LookupCancelListener implements DialogInterface.OnCancelListener {
	final BarcodeLookupTask task;

	LookupCancelListener(BarcodeLookupTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
        // Cancels activity.spareTask with interrupt, not the task held here, so spareTask must
        // refer to the lookup being run.
        task.activity.spareTask.cancel(true);
	}
}
