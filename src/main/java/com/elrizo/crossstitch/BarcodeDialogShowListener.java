/*
 * Runs when the barcode form built by AddBarcodeClickListener is shown, which is when
 * AlertDialog.getButton returns its buttons, and replaces their click handling with View
 * listeners. Update then goes to BarcodeSubmitListener, which dismisses only after every check
 * passes, and Cancel goes to DismissButtonListener. The dialog and field references are held here
 * only so they can be passed on to those listeners.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

final class BarcodeDialogShowListener implements DialogInterface.OnShowListener
  {

    /**
     * Kept so BarcodeSubmitListener can reach the activity through owner.owner.activity.
     */
    final AddBarcodeClickListener owner;
    private final AlertDialog       dialog;
    private final Spinner           spinner;
    private final EditText          codeField;
    private final EditText          colorField;
    private final EditText          descField;

    BarcodeDialogShowListener(final AddBarcodeClickListener owner,
                              final AlertDialog dialog, final Spinner spinner,
                              final EditText codeField, final EditText colorField,
                              final EditText descField)
  {
      this.owner      = owner;
      this.dialog     = dialog;
      this.spinner    = spinner;
      this.codeField  = codeField;
      this.colorField = colorField;
      this.descField  = descField;
  }

    @Override
    public final void onShow(
                    @SuppressWarnings("unused") final DialogInterface dialogInterface)
    {
      final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

      positiveButton.setOnClickListener(new BarcodeSubmitListener(this, spinner,
                                                               codeField, colorField, descField, dialog));

      final Button b2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

      b2.setOnClickListener(new DismissButtonListener(this, dialog));
    }
  }
