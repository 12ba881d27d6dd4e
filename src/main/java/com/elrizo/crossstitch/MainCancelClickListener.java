/*
 * Dialog button handler that closes its dialog through cancel, so any cancel listener on that
 * dialog runs as well.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class MainCancelClickListener implements DialogInterface.OnClickListener {
	final Main main;

	MainCancelClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
