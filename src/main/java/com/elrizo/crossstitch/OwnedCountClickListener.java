/*
 * Lets the user type the owned quantity of the selected thread and saves it. The view click builds
 * a dialog pre-filled with shop.ownCount and registers this same object as the dialog's Ok
 * listener. The later dialog click reads the EditText from the `input` field, so it relies on a
 * view click having happened first. A valid value updates shop.ownCount, both count buttons, the
 * thread's database row and the list cursor.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * Opens a dialog to type the owned quantity of the selected thread, and saves it from the dialog's
 * Ok button.
 */
final class OwnedCountClickListener implements View.OnClickListener,
		DialogInterface.OnClickListener {
	final Shop shop;
	private final Button countButton;
	private final Button shownButton;
	/**
	 * Set on each view click and read back when Ok is pressed.
	 */
	private EditText input;

	OwnedCountClickListener(Shop shop, Button countButton, Button shownButton) {
		this.shop = shop;
		this.countButton = countButton;
		this.shownButton = shownButton;
	}

	@Override
	public final void onClick(final View view) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(shop);
		builder.setTitle("Enter quantity owned");
		builder.setMessage(Shop.maker + " " + Shop.code);
		input = new EditText(shop);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.setText(shop.ownCount);
		input.setKeyListener(DigitsKeyListener.getInstance(true, true));
		builder.setView(input);
		builder.setPositiveButton("Ok", this);
		builder.setNegativeButton("Cancel", new DialogNoOpListener(shop));
		builder.show();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		// Keeps only digits and dots, so " 1a2.5 " becomes "12.5".
		String count = input.getText().toString().trim().replaceAll("[^0-9.]", "");
		// Counts dots by comparing lengths: "1.2.3" has length 5 and 3 without dots, giving 2, so
		// it is rejected.
		if (count.length() - count.replace(".", "").length() > 1) {
			Toast.makeText(shop, "Invalid quantity, only one decimal character allowed!",
					Toast.LENGTH_LONG).show();
		} else {
			// Empty input or a lone "." becomes "0". The one-decimal pattern drops trailing zeros,
			// so "2.50" gives "2.5" and "7." gives "7".
			shop.ownCount = new DecimalFormat("####.#").format(
					Double.parseDouble(count.replace(".", "").length() == 0 ? "0" : count));
			countButton.setText(shop.ownCount);
			shownButton.setText(shop.ownCount);
			final ContentValues values = new ContentValues();
			// The column is the maker's column name plus "_own", in the row keyed by the shop's
			// imageId.
			values.put(shop.makerColumn + "_own", shop.ownCount);
			Shop.database.update("threads", values, "_id = ?",
					new String[] { String.valueOf(shop.imageId) });
			// Requery reloads the list so it shows the new count.
			shop.listCursor.requery();
		}
	}
}
