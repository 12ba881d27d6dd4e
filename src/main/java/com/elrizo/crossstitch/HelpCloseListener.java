/*
 * Closes the help dialog and reopens dialog 8 on the activity reached through the help listener
 * that built this listener.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class HelpCloseListener implements DialogInterface.OnClickListener
{
    final HelpDialogListener helpListener;

    HelpCloseListener(HelpDialogListener listener)
    {
        this.helpListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        helpListener.activity.showDialog(8);
    }
}
