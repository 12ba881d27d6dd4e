/*
 * OK-button handler for the missing-backup dialog that ImportBackupListener builds; it closes that
 * dialog with dismiss().
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;

final class MissingBackupDismissListener implements DialogInterface.OnClickListener {

    final ImportBackupListener importer;

    MissingBackupDismissListener(ImportBackupListener importer) {
        this.importer = importer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg) {
        dialog.dismiss();
    }

}
