/*
 * Shows a help alert when its dialog button is clicked: it cancels the clicked dialog, then builds
 * an alert with usage text. The alert's Close button hands control to a HelpCloseListener, which
 * reopens dialog 8.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class HelpDialogListener implements DialogInterface.OnClickListener
{
    /**
     * Kept package-visible so HelpCloseListener can reach the activity to reopen its dialog.
     */
    final Main activity;

    HelpDialogListener(Main main)
    {
        this.activity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The clicked dialog is cancelled before the help alert is built, so only the help alert
        // stays open.
        dialog.cancel();
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setTitle("Help");
        adb.setMessage("To use, on the first screen select the thread colour you wish " +
                "to adjust, then press the 'edit code' option from the options menu.\n" +
                "Then select the manufacturer you wish to adjust and the code and " +
                "alternatives fields will be populated with any existing references." +
                "\n\nYou can now edit the codes and alternatives fields with your " +
                "prefered references.\nThe first reference field named 'code' is used " +
                "for the main matching reference, the 2nd alternative field named " +
                "'alternate codes' is where you would enter any other secondary " +
                "alternative thread codes. (You can leave this field blank if you " +
                "have no alternatives)\nMultiple alternatives can be entered into " +
                "the alternatives field by separating thread codes with a forward " +
                "slash character.\n\nie 1202/2224\n\n");
        // Passing this listener lets the Close handler reach the activity later.
        adb.setPositiveButton("Close", new HelpCloseListener(this));
        adb.create().show();
    }
}
