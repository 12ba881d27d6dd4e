/*
 * Cancels the clicked dialog; unlike dismiss, cancel also triggers any OnCancelListener attached
 * to it.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class CancelMainDialogListener implements DialogInterface.OnClickListener
{

  final Main activity;

  CancelMainDialogListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog,
                            @SuppressWarnings("unused") final int whichButton)
  {
    dialog.cancel();
  }
}
