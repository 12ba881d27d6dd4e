/*
 * Opens a dialog for typing the owned quantity of the current thread, prefilled with the count on
 * ownCountButton. Ok hands the text field to SaveQuantityListener and Cancel goes to
 * CancelDialogListener2, while makers failing Main.validMaker only get a toast.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class EnterQuantityClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	EnterQuantityClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View arg0) {
		if (!Main.validMaker(activity.maker)) {
			Toast.makeText(activity, "Thread color not available in " + activity.maker, Toast.LENGTH_SHORT).show();
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle("Enter quantity owned");
			// The message names the maker label and the code currently in the search box, so the
			// user sees which thread is being edited.
			builder.setMessage(activity.makerLabel + " " + activity.codeInput.getText().toString());

			final EditText input = new EditText(activity);
			input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			input.setText(activity.ownCountButton.getText().toString());
			// The DigitsKeyListener allows a sign and a decimal point, so values such as 1.5 can
			// be typed.
			input.setKeyListener(DigitsKeyListener.getInstance(true, true));
			builder.setView(input);

			builder.setPositiveButton("Ok", new SaveQuantityListener(this, input));

			builder.setNegativeButton("Cancel", new CancelDialogListener2(this));

			builder.show();
		}
	}
}
