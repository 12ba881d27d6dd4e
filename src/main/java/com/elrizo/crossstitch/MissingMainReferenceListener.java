/*
 * Dismisses the error alert for a missing main code and reopens dialog 8 through the activity of
 * the SaveThreadListener that showed the alert.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class MissingMainReferenceListener implements DialogInterface.OnClickListener
{
    final SaveThreadListener saveListener;

    MissingMainReferenceListener(SaveThreadListener listener)
    {
        this.saveListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        saveListener.activity.showDialog(8);
    }
}
