/*
 * Placeholder for Update in the barcode form. It makes AlertDialog create the button and does
 * nothing itself; BarcodeDialogShowListener later replaces the handler with the validating
 * BarcodeSubmitListener.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class PositiveNoOpListener implements android.content.DialogInterface.OnClickListener
  {

  final AddBarcodeClickListener owner;

  PositiveNoOpListener(final AddBarcodeClickListener owner)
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
