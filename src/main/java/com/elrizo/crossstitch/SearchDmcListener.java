package com.elrizo.crossstitch;

import android.view.View;

/**
 * Switches to DMC and searches for the displayed DMC primary code by setting it as input and
 * clicking the search button.
 */
final class SearchDmcListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    SearchDmcListener( Main mainArg ) {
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
