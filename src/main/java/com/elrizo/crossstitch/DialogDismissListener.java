package com.elrizo.crossstitch;

import android.content.DialogInterface;

// Listener for something needing OK that only dismisses the dialog
final class DialogDismissListener implements DialogInterface.OnClickListener {
    final Shop shop;

    DialogDismissListener(Shop shop) {
        this.shop = shop;
    }

    /**
     * Dismisses explicitly, so it also works for buttons that would not close the dialog on their
     * own.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Close dialog if OK
        dialog.dismiss();
    }
}
