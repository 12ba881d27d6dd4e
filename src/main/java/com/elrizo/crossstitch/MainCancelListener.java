/*
 * Dialog-button handler that closes its dialog with cancel(), which also triggers any cancel
 * listener the dialog has.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class MainCancelListener implements DialogInterface.OnClickListener {

    final Main mainActivity;

    MainCancelListener(Main main) {
        mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.cancel();
    }

}
