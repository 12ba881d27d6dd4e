/*
 * Handles "Close" in the share-notes dialog by dismissing it, so no sharing intent is started.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnClickListener {
	final ShareClickListener parent;

	ShareCancelListener(ShareClickListener shareClickListener) {
		this.parent = shareClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int t) {
		dialog.dismiss();

	}
}
