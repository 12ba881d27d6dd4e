package com.elrizo.crossstitch;

import android.content.DialogInterface;

/**
 * Closes the thread photo dialog without changing anything.
 */
final class DismissClick implements DialogInterface.OnClickListener {

	/** The instance of the parent click handler object */
	private final ThreadPhotoClick parent;

	/**
	 * Class constructor
	 * 
	 * @param obj
	 *            The parent click handler object
	 */
	DismissClick(final ThreadPhotoClick obj) {
		parent = obj;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// The parent handler is kept but not needed just to dismiss.
		dialog.dismiss();
	}
}
