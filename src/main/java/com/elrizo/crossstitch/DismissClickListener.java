/*
 * Dialog button handler created with a ThreadSearchHelper; a click cancels the dialog, closing it
 * and running any cancel listener.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final ThreadSearchHelper owner;

	DismissClickListener(ThreadSearchHelper owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
