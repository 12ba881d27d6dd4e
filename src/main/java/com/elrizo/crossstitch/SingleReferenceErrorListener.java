/*
 * Dismisses the error alert for a slash in the code field and reopens dialog 8 through the owning
 * SaveThreadListener's activity.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class SingleReferenceErrorListener implements DialogInterface.OnClickListener
{
    final SaveThreadListener saveListener;

    SingleReferenceErrorListener(SaveThreadListener listener)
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
