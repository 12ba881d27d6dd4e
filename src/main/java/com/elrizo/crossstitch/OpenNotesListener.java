/*
 * Click handler that starts the Notes activity from Main's application context, passing no extras
 * and awaiting no result.
 */
package com.elrizo.crossstitch;

import android.content.Intent;
import android.view.View;

final class OpenNotesListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    OpenNotesListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final View view ) {
        final Intent notesIntent = new Intent( main.getApplicationContext(), Notes.class );
        main.startActivity( notesIntent );
    }
}
