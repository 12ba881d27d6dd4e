/*
 * Dismisses the clicked dialog; dismiss does not trigger an OnCancelListener the way cancel would.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DismissMainDialogListener implements DialogInterface.OnClickListener {
  final Main activity;

  DismissMainDialogListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int whichButton)
  {
    dialog.dismiss();
  }
}
