package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

/**
 * Click handler of the Add screen's colour button: shows the colour picker, whose OK button keeps
 * the chosen colour.
 */
final class ColorPickerDialog implements View.OnClickListener {
	final Add addActivity;

	ColorPickerDialog(Add add) {
		addActivity = add;
	}

	@Override
	public final void onClick(final View v) {
		// defaultColor must hold only the hex digits, with no '#'. Color.parseColor throws
		// IllegalArgumentException on anything else.
		final ColorPickerDialog2 picker = new ColorPickerDialog2(addActivity,
				Color.parseColor("#" + addActivity.defaultColor));
		picker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ColorChoiceListener(this, picker));
		picker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new EmptyDialogListener(this));
		picker.show();
	}
}
