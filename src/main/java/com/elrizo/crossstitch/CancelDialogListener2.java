/*
 * Cancels the dialog on a button click; unlike dismiss, cancel also runs any OnCancelListener set
 * on that dialog.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {

  final EnterQuantityClick owner;

  CancelDialogListener2(final EnterQuantityClick owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(final DialogInterface dialog,
                            @SuppressWarnings("unused") final int whichButton) {
    dialog.cancel();
  }
}
