/*
 * Steps Main.threadCursor forward to the nearest later row with a non-empty code in the current
 * maker's column, and shows it through main.showThread. Main.db is reopened through dbHelper first
 * if it was closed. When no later row qualifies, the cursor goes back to its row and a 'Last!'
 * toast appears.
 */
package com.elrizo.crossstitch;

import android.view.View;
import android.widget.Toast;

final class NextEntryListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;
    private final DatabaseHelper dbHelper;

    NextEntryListener( Main mainArg, DatabaseHelper dbHelperArg ) {
        main = mainArg;
        dbHelper = dbHelperArg;
    }

    @Override
    public final void onClick( final View view ) {
        // Reopen the database if needed
        if ( !Main.db.isOpen() )
            Main.db = dbHelper.getWritableDatabase();
        // An empty maker falls back to 'dmc' so getColumnIndex has a column name to look up.
        if ( main.maker.equals( "" ) )
            main.maker = "dmc";
        boolean found = false;
        // Saved because a failed scan leaves the cursor after the last row. For example, from
        // position 4 with no code in rows 5 onward, the cursor returns to 4.
        final int shown = Main.threadCursor.getPosition();
        Main.threadCursor.moveToNext();
        while ( !Main.threadCursor.isAfterLast() ) {
            // A null cell and an empty string both count as no code for this maker.
            if ( Main.threadCursor.getString( Main.threadCursor.getColumnIndex( main.maker ) ) != null &&
                 !Main.threadCursor.getString( Main.threadCursor.getColumnIndex( main.maker ) ).equals( "" ) ) {
                found = true;
                break;
            }
            Main.threadCursor.moveToNext();
        }
        // If nothing is found, the cursor goes back to the thread shown.
        if ( found ) {
            if ( !Main.threadCursor.isAfterLast() )
                main.showThread();
        }
        else {
            Main.threadCursor.moveToPosition( shown );
            Toast.makeText( main, "Last!", Toast.LENGTH_SHORT ).show();
        }
    }
}
