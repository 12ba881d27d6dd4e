/*
 * Dialog-button handler that closes its dialog with dismiss(), which does not trigger the dialog's
 * cancel listener.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class MainDialogDismissListener implements DialogInterface.OnClickListener {

    final Main mainActivity;

    MainDialogDismissListener(Main main) {
        mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }

}
