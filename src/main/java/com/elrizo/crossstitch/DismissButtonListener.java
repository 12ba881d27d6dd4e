/*
 * Handler that BarcodeDialogShowListener attaches to Cancel in the barcode form. It dismisses the
 * dialog it was given, replacing AlertDialog's own handling of that button.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.view.View;

final class DismissButtonListener implements View.OnClickListener
  {
    final BarcodeDialogShowListener owner;
    private final AlertDialog       dialog;

    DismissButtonListener(final BarcodeDialogShowListener owner,
                          final AlertDialog               dialog)
    {
      this.owner  = owner;
      this.dialog = dialog;
    }

    @Override
    public final void onClick(
                    @SuppressWarnings("unused") final View view)
    {
      dialog.dismiss();
    }
  }
