/*
 * Dialog button handler that cancels its dialog, which closes it and runs any cancel listener set
 * on it.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
	final Main main;

	DialogCancelClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
