/*
 * Validates the barcode form in a fixed order: brand, then code, colour and description. For the
 * first missing item it shows a toast and leaves the dialog open with its entries intact. When all
 * four are present it writes the report into activity.mailBody, starts EmailTask and dismisses the
 * dialog. The activity is reached through the owner chain, owner.owner.activity.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

final class BarcodeSubmitListener implements View.OnClickListener {

  final BarcodeDialogShowListener owner;
  private final Spinner             spinner;
  private final EditText            codeField;
  private final EditText            colorField;
  private final EditText            descField;
  private final AlertDialog         dialog;

  BarcodeSubmitListener(final BarcodeDialogShowListener owner,
                        final Spinner           spinner,
                        final EditText          codeField,
                        final EditText          colorField,
                        final EditText          descField,
                        final AlertDialog       dialog)
  {
    this.owner      = owner;
    this.spinner    = spinner;
    this.codeField  = codeField;
    this.colorField = colorField;
    this.descField  = descField;
    this.dialog     = dialog;
  }

  @Override
  public final void onClick(
                  @SuppressWarnings("unused") final View view)
  {
    final String  maker = spinner.getSelectedItem().toString();

    // This string must match the placeholder entry added to the brand list in
    // AddBarcodeClickListener.
    if (maker.equals(" Select")) {
      Toast.makeText(owner.owner.activity.getApplicationContext(),
                     "No Brand Selected!", Toast.LENGTH_LONG)
           .show();
    }
    else {
      // The fields are tested in sequence, so only one message shows per click even when several
      // fields are empty.
      if (codeField.getText().length() <= 0) {
        Toast.makeText(owner.owner.activity.getApplicationContext(),
                       "No Thread Code!", Toast.LENGTH_LONG).show();
      }
      else {
        if (colorField.getText().length() <= 0) {
          Toast.makeText(owner.owner.activity.getApplicationContext(),
                         "No Thread Color!", Toast.LENGTH_LONG).show();
        }
        else {
          if (descField.getText().length() <= 0) {
            Toast.makeText(owner.owner.activity.getApplicationContext(),
                           "No Thread Description!", Toast.LENGTH_LONG).show();
          }
          else {

            // The message goes through mailBody on the activity, so it must be set before
            // EmailTask runs.
            owner.owner.activity.mailBody = "Add missing barcode " + owner.owner.activity.barcode + "\n\n" + maker + " " +
                                codeField.getText().toString().trim() + " " +
                                colorField.getText().toString().trim() + " " +
                                descField.getText().toString().trim();

            // For example, barcode "5012345", brand "DMC", code "310", colour "Black" and
            // description " Dark " give a first line "Add missing barcode 5012345", then a blank
            // line, then "DMC 310 Black Dark", because each field is trimmed.
            new EmailTask(owner.owner.activity).execute();

            // Dismissing only here is what keeps the dialog and its typed text on screen after any
            // failed check.
            dialog.dismiss();
          }
        }
      }
    }
  }

}
