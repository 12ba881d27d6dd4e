package com.elrizo.crossstitch;

import android.content.DialogInterface;

// Listener for something needing OK but not performing any action
final class DialogNoOpListener implements DialogInterface.OnClickListener {
    /**
     * Held only for symmetry with the other dialog listeners; onClick does not use it.
     */
    final Shop shop;

    DialogNoOpListener(Shop shop) {
        this.shop = shop;
    }

    /**
     * Pressing the button lets the dialog close by its default behaviour, with no side effects.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
