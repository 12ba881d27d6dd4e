/*
 * Confirm-button handler that deletes the thread whose _id is Main.threadId. It reopens the static
 * Main.db if it is closed, requeries Main.threadCursor, and shows the first remaining thread when
 * any row is left.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class DeleteThreadListener implements DialogInterface.OnClickListener {

    final Main mainActivity;

    DeleteThreadListener(Main main) {
        mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.cancel();
        DatabaseHelper dbHelper = new DatabaseHelper(mainActivity);
        if ( !Main.db.isOpen() ) {
            Main.db = dbHelper.getWritableDatabase();
        }
        Main.db.delete("threads", "_id = '" + Main.threadId + "'", null);
        Main.threadCursor.requery();
        if ( Main.threadCursor.moveToFirst() && !Main.threadCursor.isAfterLast() ) {
            mainActivity.showThread();
        }
    }

}
