/*
 * OK handler for the alert about a matched but hidden brand; it just cancels the dialog and leaves
 * the form unchanged.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

	final class BrandDialogClickListener implements
			DialogInterface.OnClickListener {
		final BarcodeLookupTask task;

		BrandDialogClickListener(BarcodeLookupTask task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
