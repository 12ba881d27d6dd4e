/*
 * Click handler that stores the spinner position in preferences under 'makerspinpos' and the
 * cursor position in main.savedPosition, then starts Shop for a result with request code 1.
 */
package com.elrizo.crossstitch;

import android.content.Intent;
import android.view.View;

final class OpenShopListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    OpenShopListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( View view ) {
        // Save which maker is selected
        main.prefsEditor.putInt( "makerspinpos", main.makerSpinner.getSelectedItemPosition() );
        // commit writes the preference synchronously, before the Shop activity is started.
        main.prefsEditor.commit();
        final Intent shopIntent = new Intent( main.getApplicationContext(), Shop.class );
        shopIntent.putExtra( "messagetext", "xx" );
        // Save the thread cursor position
        main.savedPosition = Main.threadCursor.getPosition();
        main.startActivityForResult( shopIntent, 1 );
    }
}
