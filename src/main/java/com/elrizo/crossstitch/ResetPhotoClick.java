package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Deletes the saved photo for the current thread and falls back to showing the colour swatch.
 */
final class ResetPhotoClick implements DialogInterface.OnClickListener {

	/** The instance of the parent click handler object */
	private final ThreadPhotoClick parent;

	/** The main layout view */
	private final LinearLayout layout;

	/**
	 * Class constructor
	 * 
	 * @param obj
	 *            The parent click handler object
	 * @param ll
	 *            The layout view
	 */
	ResetPhotoClick(final ThreadPhotoClick obj, final LinearLayout ll) {
		parent = obj;
		layout = ll;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();

		// Main.threadId must still hold the thread the dialog was opened for, because it names the
		// file to delete.
		final String filename = String.valueOf(Main.threadId) + ".jpg";
		new File(filename);

		final File file;
		if (parent.activity.getResources().getString(R.string.app_name).toLowerCase().contains("pro")) {
			file = new File(Environment.getExternalStorageDirectory() + "//crossstitchpro/", filename);
		} else {
			file = new File(Environment.getExternalStorageDirectory() + "//crossstitch/", filename);
		}
		if (file.exists()) {
			// The result of delete() is ignored, so a file that cannot be removed fails silently.
			file.delete();
		}
		// Removing the photo view leaves only the swatch in the dialog layout.
		layout.removeView(parent.activity.photoView);
		parent.activity.colorSwatch.setBackgroundColor(Color.parseColor("#" + Main.colorRef));
	}
}
