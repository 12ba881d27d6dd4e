/*
 * Shows a dialog for the thread at Main.threadCursor's current row: a strip in its colorref colour
 * above a 500 by 500 view holding the saved photo if one can be loaded. It sets the static
 * Main.colourName, colorRef and threadId and the activity's colorSwatch and photoView, which
 * TakePhotoClick and ResetPhotoClick read through this object's activity field. The cursor must
 * already be on a thread row.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;

final class ThreadPhotoClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	ThreadPhotoClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// For the crescent maker the title comes from its own column; every other maker uses the
		// shared colour column.
		if (activity.maker.equals("crescent")) {
			Main.colourName = Main.threadCursor.getString(Main.threadCursor.getColumnIndex("crescent"));
		} else {
			Main.colourName = Main.threadCursor.getString(Main.threadCursor.getColumnIndex("colour"));
		}
		builder.setTitle(Main.colourName.trim());

		activity.colorSwatch = new ImageView(activity);
		activity.photoView = new ImageView(activity);

		Main.colorRef = Main.threadCursor.getString(Main.threadCursor.getColumnIndex("colorref"));
		// colorref is stored without the leading #, so a value like 1A2B3C becomes #1A2B3C;
		// Color.parseColor throws IllegalArgumentException on text it cannot parse.
		activity.colorSwatch.setBackgroundColor(Color.parseColor("#" + Main.colorRef));
		activity.photoView.setBackgroundColor(Color.parseColor("#" + Main.colorRef));

		// threadId is kept in a static field because the Photo and Reset handlers build the same
		// file name from it later.
		Main.threadId = Main.threadCursor.getInt(Main.threadCursor.getColumnIndex("_id"));

		final String filename = String.valueOf(Main.threadId) + ".jpg";
		new File(filename);

		final File file;
		if (activity.getResources().getString(R.string.app_name).toLowerCase().contains("pro")) {
			file = new File(Environment.getExternalStorageDirectory() + "//crossstitchpro/", filename);
		} else {
			file = new File(Environment.getExternalStorageDirectory() + "//crossstitch/", filename);
		}

		if (file.exists()) {
			// Any Throwable while loading, including an OutOfMemoryError from a large photo, is
			// caught and leaves only the plain colour showing.
			try {
				BitmapFactory.Options bfo = new BitmapFactory.Options();
				final FileInputStream in = new FileInputStream(file);
				final Bitmap photo = BitmapFactory.decodeStream(in, null, bfo);
				in.close();
				final Resources res = activity.getResources();
				final BitmapDrawable drawable = new BitmapDrawable(res, photo);
				activity.photoView.setBackgroundDrawable(new CenteredDrawable(activity, activity.photoView, drawable));
			} catch (Throwable e) {
				activity.colorSwatch.setBackgroundColor(Color.parseColor("#" + Main.colorRef));
			}
		} else {
			activity.colorSwatch.setBackgroundColor(Color.parseColor("#" + Main.colorRef));
		}

		// Sizes are in pixels: the swatch is a 500 by 40 strip above the photo view.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, 40);
		lp.setMargins(0, 0, 0, 0);
		lp.gravity = Gravity.CENTER;
		activity.colorSwatch.setLayoutParams(lp);

		lp = new LinearLayout.LayoutParams(500, 500);
		lp.setMargins(0, 0, 0, 0);
		lp.gravity = Gravity.CENTER;
		activity.photoView.setLayoutParams(lp);

		final LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(activity.colorSwatch);
		layout.addView(activity.photoView);

		builder.setView(layout);
		builder.setNegativeButton("Close", new DismissClick(this));
		// Reset gets the layout so that, after deleting the file, it can remove photoView from it.
		builder.setNeutralButton("Reset", new ResetPhotoClick(this, layout));
		builder.setPositiveButton("Photo", new TakePhotoClick(this));
		builder.show();
	}
}
