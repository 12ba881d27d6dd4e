package com.elrizo.crossstitch;

import android.view.View;

/**
 * Does the same as the DMC search, using the DMC primary code.
 */
final class SearchDmcAltListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    SearchDmcAltListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final View view ) {
        if ( !Main.dmcPrime.getText().toString().equals( "" ) ) {
            // Select the maker
            main.makerSpinner.setSelection( main.visibleBrands.indexOf( "DMC" ) );
            // maker is set directly because setSelection may call the spinner listener later.
            main.maker = "dmc";
            // Set the text of the code input box
            main.codeInput.setText( Main.dmcPrime.getText().toString() );
            // Click the search button
            main.searchButton.performClick();
        }
    }
}
