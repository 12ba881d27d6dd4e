/*
 * Dismisses the clicked dialog without raising a cancel, so any OnCancelListener on that dialog
 * does not run.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{

  final Main activity;

  DismissDialogListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog,
                            @SuppressWarnings("unused") final int whichButton)
  {
    dialog.dismiss();
  }
}
