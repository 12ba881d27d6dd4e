/*
 * Dialog button handler that cancels the dialog it belongs to, whatever the button index, and
 * takes no other action.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    CancelDialogListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which ) {
        dialog.cancel();
    }
}
