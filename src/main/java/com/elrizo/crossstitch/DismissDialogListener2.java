/*
 * OK-button handler for the hidden-brand alert from BarcodeLookupTask2; clicking only cancels the
 * dialog.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final BarcodeLookupTask2 task;
	
	DismissDialogListener2(final BarcodeLookupTask2 task) {
    	this.task = task;
    }
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {	
		dialog.cancel();
	}
}
