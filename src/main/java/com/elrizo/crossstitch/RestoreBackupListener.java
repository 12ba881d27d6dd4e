/*
 * Restores the thread database from a fixed path under external storage, and also the preferences
 * when their backup file exists, then ends the process on success. The folder is 'crossstitchpro'
 * when the app name contains 'pro', and 'crossstitch' otherwise. The shared cursor and database
 * are closed before DatabaseHelper.restoreFromFile runs. When the restore reports failure or
 * throws, Main.db is reopened and the display refreshed. A missing database backup only shows a
 * toast with the path that was looked for.
 */
package com.elrizo.crossstitch;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

final class RestoreBackupListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    RestoreBackupListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which ) {
        // Determine which backup file to use
        String backupFile = "//crossstitch//backupdb";
        String backupPrefsFile = "//crossstitch//backupprefs";
        // The name is lower-cased before contains, so 'Pro' in any case and at any position
        // selects the other folder for both files.
        if ( main.getResources().getString( R.string.app_name ).toLowerCase().contains( "pro" ) ) {
        	backupFile = "//crossstitchpro//backupdb";
        	backupPrefsFile = "//crossstitchpro//backupprefs";
        }

        // Both backup paths are resolved against the external storage root, and the not-found
        // message shows the fully resolved path.
        final File sdcard = new File( Environment.getExternalStorageDirectory().getPath() );
        // Open backup file
        final File backupFileToRestore = new File( sdcard, backupFile );
        if ( backupFileToRestore.exists() ) {
            // Create instance of the DatabaseHelper class
            final DatabaseHelper dbHelperCopy = new DatabaseHelper( main );
            // Close what remains open of the database
            if ( Main.threadCursor != null )
                Main.threadCursor.close();
            // The cursor is closed before the database it reads from, and both before
            // restoreFromFile, so nothing holds the database open while it is restored.
            if ( Main.db != null )
                Main.db.close();
            // Try restoring from file
            try {
                final Context context = main.context;
                // Restore the backup file
                if ( dbHelperCopy.restoreFromFile( backupFileToRestore ) ) {
                    // Reopen the database if needed
                    if ( !Main.db.isOpen() )
                        Main.db = dbHelperCopy.getWritableDatabase();
                    // Open preferences backup file
                    final File backupPrefsToRestore = new File( sdcard, backupPrefsFile );
                    if ( backupPrefsToRestore.exists() ) {
                        // Restore the preferences
                        main.restorePreferencesFromFile( backupPrefsToRestore );
                    }
                    // Resets the maker key and spinner to DMC before the activity is finished.
                    main.maker = "dmc";
                    main.makerSpinner.setSelection( main.visibleBrands.indexOf( "DMC" ) );
                    // Exit the application
                    main.finish();
                    // finish() followed by System.exit(0) ends the whole process, so no in-memory
                    // state from before the restore carries over.
                    System.exit( 0 );
                    Toast.makeText( main.getBaseContext(), "Database restored successfully!", Toast.LENGTH_SHORT )
                         .show();
                }
                else {
                    // Error
                    Toast.makeText( main.getBaseContext(), "Error Restoring Database!", Toast.LENGTH_SHORT ).show();
                }
            }
            catch ( final IOException e ) {
                // The exception text is appended and the toast shown longer, so the cause stays
                // readable.
                Toast.makeText( main.getBaseContext(), "Error Restoring Database!\n" + e.toString(), Toast.LENGTH_LONG )
                     .show();
            }
            // A failed restore leaves the old database in place: it is opened again
            if ( !Main.db.isOpen() ) {
                // Reached when the restore reported failure or threw: the database closed above is
                // reopened from the same helper, and refreshThread re-queries the cursor that was
                // also closed.
                Main.db = dbHelperCopy.getWritableDatabase();
                Main.refreshThread( main );
            }
        }
        else {
            // Without a database backup nothing was closed, so the shown data stays as it was.
            Toast.makeText( main.getBaseContext(),
                            "No crossstitch backup file found in folder:\n" + backupFileToRestore.toString(),
                            Toast.LENGTH_LONG ).show();
        }
    }
}
