/*
 * When the user confirms the colour picker, the swatch's colour is stored on the dialog's add
 * activity as a hex string, painted on its pick button, and marked as chosen.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class ColorChoiceListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;
	private final ColorPickerDialog2 swatch;

	ColorChoiceListener(ColorPickerDialog dialog, ColorPickerDialog2 swatch) {
		this.dialog = dialog;
		this.swatch = swatch;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Drops the first two hex digits, the alpha; opaque red 0xFFFF0000 gives "ffff0000",
		// stored as "ff0000".
		this.dialog.addActivity.defaultColor = Integer.toHexString(swatch.getColor()).substring(2);
		this.dialog.addActivity.colorPickButton.setBackgroundColor(swatch.getColor());
		this.dialog.addActivity.colorPicked = true;
	}
}
