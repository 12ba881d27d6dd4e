package com.elrizo.crossstitch;

import android.view.View;

/**
 * Switches to Anchor and searches for the displayed Anchor primary code.
 */
final class SearchAnchorListener implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    SearchAnchorListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final View view ) {
        if ( !Main.anchorPrime.getText().toString().equals( "" ) ) {
            // Select the maker
            main.makerSpinner.setSelection( main.visibleBrands.indexOf( "Anchor" ) );
            // maker is set directly because setSelection may call the spinner listener later.
            main.maker = "anchor";
            // Set the text of the code input box
            main.codeInput.setText( Main.anchorPrime.getText().toString() );
            // Click the search button
            main.searchButton.performClick();
        }
    }
}
