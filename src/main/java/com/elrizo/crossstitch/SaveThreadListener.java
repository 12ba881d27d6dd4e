/*
 * Validates and saves the thread codes typed into two text fields for the current thread. A click
 * rejects a slash in the code field, or an alternate without a code, with an error alert whose
 * Close listener reopens dialog 8. Otherwise it joins the two fields and writes them to the
 * threads row for Main.threadId, in the column named by the activity's currentTable. It then
 * re-reads that row and refreshes the shown thread.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

final class SaveThreadListener implements DialogInterface.OnClickListener
{
    /**
     * Package-visible so the two error listeners can reach the activity.
     */
    final Main activity;
    private final EditText codeField;
    private final EditText alternateField;

    SaveThreadListener(Main main, EditText code, EditText alternate)
    {
        this.activity = main;
        this.codeField = code;
        this.alternateField = alternate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();

        // reject multiple references in main code
        if (codeField.getText().toString().trim().contains("/"))
        {
            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            adb.setTitle("Error - Not saved");
            adb.setMessage("Only one reference allowed in code field!\nPut alternatives in '" +
                    "Alternate' field instead.");
            adb.setPositiveButton("Close", new SingleReferenceErrorListener(this));
            adb.create().show();
        }
        else if ((alternateField.getText().toString().trim().length() > 0) &&
                (codeField.getText().toString().trim().length() == 0))
        {
            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            adb.setTitle("Error - Not saved");
            adb.setMessage("You must enter your main alternative thread reference in the first '" +
                    "Code' field, secondary alternatives go in the 'Alternate' field!");
            adb.setPositiveButton("Close", new MissingMainReferenceListener(this));
            adb.create().show();
        }
        else
        {
            String code = codeField.getText().toString().trim();
            String alternate = alternateField.getText().toString().trim();
            String match = code;
            // For example, code 310 with alternate 1202/2224 is stored as 310/1202/2224, while an
            // empty alternate stores just 310.
            if (alternate.length() > 0) match = match + "/" + alternate;

            ContentValues args = new ContentValues();
            // colorref is only written when a pending colour is set; otherwise the existing value
            // stays.
            if (!activity.pendingColorRef.equals("")) args.put("colorref", activity.pendingColorRef);
            // This branch is reached only when both fields are empty: the table's _req and _own
            // columns are set to 0 and an empty string is stored.
            if (code.length() == 0)
            {
                args.put(activity.currentTable + "_req", 0);
                args.put(activity.currentTable + "_own", 0);
            }
            args.put(activity.currentTable, match);
            Main.db.update("threads", args, "_id = '" + Main.threadId + "'", null);
            String where = "SELECT * FROM threads WHERE _ID =" + Main.threadId;
            Cursor threadItem = Main.db.rawQuery(where, null);

            if (threadItem.moveToFirst())
            {
                // The new code can move the thread in the list, so the cursor is put back on it
                // to keep showing the same thread.
                Main.refreshThread(activity);
                // showThread only runs when refreshThread has left threadCursor on a row.
                if (!Main.threadCursor.isAfterLast())
                    activity.showThread();
            }
            if (threadItem != null) threadItem.close();
        }
    }
}
