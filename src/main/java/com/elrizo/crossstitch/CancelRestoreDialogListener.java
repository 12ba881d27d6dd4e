/*
 * Dialog button handler that cancels its dialog for any button index and does nothing else, so the
 * database is left untouched.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class CancelRestoreDialogListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    CancelRestoreDialogListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which ) {
        dialog.cancel();
    }
}
