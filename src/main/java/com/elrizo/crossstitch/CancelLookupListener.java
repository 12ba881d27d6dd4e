/*
 * When the lookup dialog is cancelled, cancels with interruption the activity's barcodeLookupTask,
 * reached through the stored task.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class CancelLookupListener implements
		DialogInterface.OnCancelListener {

	final BarcodeLookupTask2 task;
	
	CancelLookupListener(final BarcodeLookupTask2 task) {
		this.task = task;
	}
	
	@Override
	public final void onCancel(final DialogInterface arg0) {// cancel pressed
		task.mainActivity.barcodeLookupTask.cancel(true);
	}
}
