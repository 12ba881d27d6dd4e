/*
 * Does nothing on click; when used on an AlertDialog button, the dialog still closes through its
 * default button handling and nothing else runs.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

  final Main                activity;

  NoOpDialogListener(final Main                activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(
        @SuppressWarnings("unused") DialogInterface dialog,
        @SuppressWarnings("unused") int whichButton) {
      // NO-OP
    }
}
