/*
 * Imports a backup from the crossstitch folder on external storage when the user confirms. It
 * closes the shared static Main.threadCursor and Main.db, then hands the backup file to
 * DatabaseHelper.importDatabase. On success it reopens the database, restores saved preferences if
 * present, and copies .jpg files into the crossstitchpro tree. It then resets the brand to the dmc
 * setting and shows the first thread. If no backup database exists, a dialog explains how to
 * create one instead.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class ImportBackupListener implements DialogInterface.OnClickListener {

    final Main mainActivity;

    ImportBackupListener(Main main) {
        mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
        // Backup files are looked up under the crossstitch folder of the external storage root;
        // the doubled slashes in the child path still resolve to that folder.
        File sdCard = new File(Environment.getExternalStorageDirectory().getPath());
        File backupDb = new File(sdCard, "//crossstitch//backupdb");
        if ( backupDb.exists() ) {
            DatabaseHelper dbHelper = new DatabaseHelper(mainActivity);
            // The cursor and database are closed before importDatabase runs; both null checks
            // allow for them never having been opened.
            if ( Main.threadCursor != null ) {
                Main.threadCursor.close();
            }
            if ( Main.db != null ) {
                Main.db.close();
            }
            try {
                if ( dbHelper.importDatabase(backupDb) ) {
                    // After a successful import the helper opens the database again, which becomes
                    // the new shared Main.db.
                    if ( !Main.db.isOpen() ) {
                        Main.db = dbHelper.getWritableDatabase();
                    }
                    File backupPrefs = new File(sdCard, "//crossstitch//backupprefs");
                    // Preferences are restored only when their backup file exists; a missing
                    // preferences file still counts as a successful import.
                    if ( backupPrefs.exists() ) {
                        mainActivity.restorePreferencesFromFile(backupPrefs);
                    }
                    // Copy photos from /crossstitch to /crossstitchpro
                    String oldLocation = Environment.getExternalStorageDirectory() + "/crossstitch";
                    String newLocation = Environment.getExternalStorageDirectory() + "/crossstitchpro";
                    // collectFiles fills mainActivity.scannedFiles, which the loop below reads, so
                    // it must run first.
                    mainActivity.collectFiles(oldLocation);
                    for ( File oldFile : (List<File>) mainActivity.scannedFiles ) {
                        try {
                            // The test is a substring match on the lower-cased name, so "A.JPG"
                            // matches and so does "a.jpg.bak".
                            if ( oldFile.getName().toLowerCase().contains(".jpg") ) {
                                // Maps each path into the new tree, e.g.
                                // <root>/crossstitch/p/a.jpg becomes
                                // <root>/crossstitchpro/p/a.jpg.
                                File newFile = new File(oldFile.toString().replace(oldLocation, newLocation));
                                try {
                                    String dir = newFile.getPath().substring(0, newFile.getPath().lastIndexOf(File.separator));
                                    File newDir = new File(dir);
                                    // Creates the parent folder if it is missing; any error is
                                    // ignored and the copy is still attempted.
                                    if ( !newDir.exists() || !newDir.isDirectory() ) {
                                        newDir.mkdirs();
                                    }
                                }catch (Exception ignored){
                                }
                                Main.copyFile(oldFile, newFile);
                            }
                        } catch ( Throwable ignored ) {
                        }
                    }
                    // Resets the brand to dmc and selects the "DMC" entry in the spinner, then
                    // change_maker runs with that brand.
                    mainActivity.maker = "dmc";
                    mainActivity.makerSpinner.setSelection(mainActivity.visibleBrands.indexOf("DMC"));
                    mainActivity.change_maker();
                    // The first thread is shown only when the refreshed cursor has at least one
                    // row.
                    Main.threadCursor.moveToFirst();
                    if ( !Main.threadCursor.isAfterLast() ) {
                        mainActivity.showThread();
                    }
                    Toast.makeText(mainActivity.getBaseContext(), "Data imported successfully!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mainActivity.getBaseContext(), "Error importing data!", Toast.LENGTH_SHORT).show();
                }
            } catch ( IOException e ) {
                Toast.makeText(mainActivity.getBaseContext(), "Error importing data!\n" + e.toString(), Toast.LENGTH_LONG).show();
            }
            // A failed import leaves the old database in place: it is opened again
            if ( !Main.db.isOpen() ) {
                Main.db = dbHelper.getWritableDatabase();
                Main.refreshThread(mainActivity);
            }
        } else {
            // With no backup database present nothing is closed or imported; a dialog explains how
            // to create the backup files.
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle("Missing Ad supported backup files");
            builder.setMessage("The backup files do not exist in the Ad supported version of Cross Stitch.\n\nOpen the Ad supported version and from the options menu on the first screen select 'Backup', then close and try this again.");
            builder.setPositiveButton("OK", new MissingBackupDismissListener(this));
            builder.create().show();
        }
    }

}
