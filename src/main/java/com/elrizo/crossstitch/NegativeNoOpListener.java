/*
 * Placeholder for Cancel in the barcode form. It makes AlertDialog create the button and does
 * nothing itself, because BarcodeDialogShowListener replaces the button's handling once the dialog
 * is shown.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class NegativeNoOpListener implements android.content.DialogInterface.OnClickListener
  {

  final AddBarcodeClickListener owner;

  NegativeNoOpListener(final AddBarcodeClickListener owner)
  {
    this.owner  = owner;
  }

  @Override
  public final void onClick(
      @SuppressWarnings("unused") DialogInterface dialog,
      @SuppressWarnings("unused") int whichButton) {
    // NO-OP
  }
}
