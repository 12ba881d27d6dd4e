/*
 * Dialog-button handler that closes the dialog through cancel(), so any registered cancel listener
 * also runs.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class MainDialogCancelListener implements DialogInterface.OnClickListener {

    final Main mainActivity;

    MainDialogCancelListener(Main main) {
        mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.cancel();
    }

}
