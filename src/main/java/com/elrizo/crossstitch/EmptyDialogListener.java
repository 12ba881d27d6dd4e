/*
 * A dialog click handler whose body is empty, so the button's press runs no code of its own.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;

	EmptyDialogListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Do nothing intentionally
	}
}
