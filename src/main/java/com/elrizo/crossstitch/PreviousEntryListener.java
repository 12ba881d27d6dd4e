/*
 * Steps Main.threadCursor back to the nearest earlier row with a non-empty code in the current
 * maker's column, and shows it through main.showThread. Main.db is reopened first if it was
 * closed. When no earlier row qualifies, the cursor returns to its row and a 'First!' toast
 * appears.
 */
package com.elrizo.crossstitch;

import android.view.View;
import android.widget.Toast;

final class PreviousEntryListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;
    private final DatabaseHelper dbHelper;

    PreviousEntryListener( Main mainArg, DatabaseHelper dbHelperArg ) {
        main = mainArg;
        dbHelper = dbHelperArg;
    }

    @Override
    public final void onClick( final View view ) {
        // Reopen the database if needed
        if ( !Main.db.isOpen() )
            Main.db = dbHelper.getWritableDatabase();
        // Same fallback as stepping forward, so getColumnIndex always has a column name.
        if ( "".equals( main.maker ) )
            main.maker = "dmc";
        boolean found = false;
        final int shown = Main.threadCursor.getPosition();
        // At position 0, moveToPrevious lands before the first row, so the loop never runs, found
        // stays false, and the cursor is restored with the 'First!' toast.
        Main.threadCursor.moveToPrevious();
        while ( !Main.threadCursor.isBeforeFirst() ) {
            if ( Main.threadCursor.getString( Main.threadCursor.getColumnIndex( main.maker ) ) != null &&
                 !Main.threadCursor.getString( Main.threadCursor.getColumnIndex( main.maker ) ).equals( "" ) ) {
                found = true;
                break;
            }
            Main.threadCursor.moveToPrevious();
        }
        // If nothing is found, the cursor goes back to the thread shown and the toast reports the
        // start of the list.
        if ( found ) {
            if ( !Main.threadCursor.isAfterLast() )
                main.showThread();
        }
        else {
            Main.threadCursor.moveToPosition( shown );
            Toast.makeText( main, "First!", Toast.LENGTH_SHORT ).show();
        }
    }
}
