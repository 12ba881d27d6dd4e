/*
 * Launches the camera to take a photo for the current thread, saved as the thread id plus ".jpg"
 * in the app's folder on external storage. The target path goes into the activity's photoPath and
 * the latest image id into latestImage before the capture starts, so both are set when the result
 * arrives under request code 2.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class TakePhotoClick implements DialogInterface.OnClickListener {

	/** The instance of the parent click handler object */
	private final ThreadPhotoClick parent;

	/**
	 * Class constructor
	 * 
	 * @param obj
	 *            The parent click handler object
	 */
	TakePhotoClick(final ThreadPhotoClick obj) {
		parent = obj;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		final File strg = new File(Environment.getExternalStorageDirectory().getPath());

		// If external storage cannot be written, no camera is launched and nothing else changes.
		if (strg.canWrite()) {
			final File photoDir;

			// An app name containing "pro" picks the crossstitchpro folder, otherwise crossstitch;
			// ThreadPhotoClick and ResetPhotoClick use the same rule.
			if (parent.activity.getResources().getString(R.string.app_name).toLowerCase().contains("pro")) {
				photoDir = new File(strg, "//crossstitchpro");
			} else {
				photoDir = new File(strg, "//crossstitch");
			}
			parent.activity.photoPath = photoDir + "/" + Main.threadId + ".jpg";

			parent.activity.latestImage = parent.activity.latestImageId();

			final File imageFile = new File(parent.activity.photoPath);
			final Uri uriSavedImage = Uri.fromFile(imageFile);

			final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			final String model = Build.MODEL;
			// Motorola Xoom models do not get the crop option
			if (Build.MANUFACTURER.toLowerCase().contains("moto")) {
				// The crop extra is left out whenever the model contains any of these strings.
				if ((!model.toLowerCase().contains("xoom")) && (!model.toLowerCase().contains("mz601"))
						&& (!model.toLowerCase().contains("mz604")) && (!model.toLowerCase().contains("mz606"))
						&& (!model.toLowerCase().contains("mz607"))) {
					intent.putExtra("crop", "true");
				}
			} else {
				intent.putExtra("crop", "true");
			}
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			// EXTRA_OUTPUT asks the camera to write the full image to photoPath instead of
			// returning only a thumbnail.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
			parent.activity.startActivityForResult(intent, 2);
		}
	}
}
