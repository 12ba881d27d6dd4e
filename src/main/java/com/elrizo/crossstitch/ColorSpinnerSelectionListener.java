/*
 * Keeps Main's maker state and thread display in step with the maker spinner. A selection first
 * highlights the chosen maker's row layout in pale yellow and sets every other row to white. It
 * then rewrites main.maker from the spinner's display name to a lowercase key that also serves as
 * a column name of Main.threadCursor. After the first selection, it re-queries through
 * Main.refreshThread, reads the chosen maker's code from its static prime view, and moves the
 * cursor to the first row holding that code, calling showThread there. The next, previous and
 * count listeners read the main.maker key this listener leaves behind.
 */
package com.elrizo.crossstitch;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class ColorSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * The activity whose fields are read and overwritten here; the cursor and prime views used
     * below are static members of Main instead.
     */
    @SuppressWarnings("javadoc")
	final Main main;

    ColorSpinnerSelectionListener( Main mainArg ) {
        main = mainArg;
    }

    /**
     * pos indexes the spinner items, while view and id go unused. The selected view, taken as the
     * parent's first child, gets its text size set from the spinner_textfontsize dimension in
     * pixels, and this is reapplied on every selection.
     */
    @Override
    public final void onItemSelected( final AdapterView parent, final View view, final int pos, final long id ) {
        ( (TextView)parent.getChildAt( 0 ) ).setTextSize( main.getResources()
                                                              .getDimensionPixelSize( R.dimen.spinner_textfontsize ) );
        // maker and makerLabel both start as the display name. maker is rewritten to its key
        // further down while makerLabel keeps the name, so choosing 'Robison-Anton' leaves
        // makerLabel as 'Robison-Anton' and maker as 'robisonanton'.
        main.maker = main.makerSpinner.getItemAtPosition( pos ).toString();
        main.makerLabel = main.makerSpinner.getItemAtPosition( pos ).toString();
        // Each block compares the exact display name, so 'DMC' does not light the 'DMC Pearl' row.
        // Every row is set on each call, which clears the previous highlight without tracking it.
        // A listed name ends with exactly one yellow row, and a name not listed leaves all rows
        // white.
        if ( main.maker.equals( "DMC" ) )
            main.dmcLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.dmcLayout.setBackgroundColor( Color.WHITE );
        // The same test-and-set pattern repeats for every maker below, parsing the yellow colour
        // string again in each block.
        if ( main.maker.equals( "Anchor" ) )
            main.anchorLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.anchorLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "JP Coats" ) )
            main.jpcoatsLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.jpcoatsLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Madeira" ) )
            main.madeiraLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.madeiraLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Sullivans" ) )
            main.sullivansLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.sullivansLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Puppets" ) )
            main.puppetsLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.puppetsLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Bucilla" ) )
            main.bucillaLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.bucillaLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Dimensions" ) )
            main.dimensionsLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.dimensionsLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Candamar" ) )
            main.candamarLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.candamarLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Semco" ) )
            main.semcoLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.semcoLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Olympas" ) )
            main.olympasLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.olympasLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Needle Point Inc" ) )
            main.npLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.npLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Danish Flower" ) )
            main.danishFlowerLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.danishFlowerLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "ARC" ) )
            main.arcLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.arcLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Floriani" ) )
            main.florianiLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.florianiLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Robison-Anton" ) )
            main.robisonAntonLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.robisonAntonLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Splendor" ) )
            main.splendorLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.splendorLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Weeks" ) )
            main.weeksLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.weeksLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Venus" ) )
            main.venusLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.venusLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Crescent" ) )
            main.crescentLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.crescentLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Ariadna" ) )
            main.ariadnaLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.ariadnaLayout.setBackgroundColor( Color.WHITE );
        // 'Ariadna (New)' gets its own row because equals needs the whole string, so the 'Ariadna'
        // block above never matches it.
        if ( main.maker.equals( "Ariadna (New)" ) )
            main.newAriadnaLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.newAriadnaLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Dinky Dyes" ) )
            main.dinkyLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.dinkyLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "DMC Pearl" ) )
            main.dmcPearlLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.dmcPearlLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Kreinik" ) )
            main.kreinikLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.kreinikLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Goodwear" ) )
            main.goodwearLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.goodwearLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "ISPE" ) )
            main.ispeLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.ispeLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Gentle Arts" ) )
            main.gaLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.gaLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Janlynn DFN" ) )
            main.dfnLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.dfnLayout.setBackgroundColor( Color.WHITE );
        if ( main.maker.equals( "Gamma" ) )
            main.gammaLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.gammaLayout.setBackgroundColor( Color.WHITE );
        // Profilo is the last highlight block. A maker added here also needs a key mapping below,
        // a prime branch, and a count-view branch in ThreadCountIncrementListener to behave like
        // the others.
        if ( main.maker.equals( "Profilo" ) )
            main.profiloLayout.setBackgroundColor( Color.parseColor( "#F9F89D" ) );
        else
            main.profiloLayout.setBackgroundColor( Color.WHITE );
        // The mapping runs after the highlighting because the highlight checks need the display
        // name. Once a block rewrites maker, later checks see a lowercase key that equals no
        // display name, so at most one rewrite happens. For example, 'Gentle Arts' becomes 'ga',
        // 'Janlynn DFN' becomes 'dfn' and 'Needle Point Inc' becomes 'needlepointinc'. A name not
        // listed stays unchanged and later matches no prime branch.
        if ( main.maker.equals( "DMC" ) )
            main.maker = "dmc";
        if ( main.maker.equals( "Anchor" ) )
            main.maker = "anchor";
        if ( main.maker.equals( "JP Coats" ) )
            main.maker = "jpcoats";
        if ( main.maker.equals( "Madeira" ) )
            main.maker = "madeira";
        if ( main.maker.equals( "Sullivans" ) )
            main.maker = "sullivans";
        if ( main.maker.equals( "Puppets" ) )
            main.maker = "puppets";
        if ( main.maker.equals( "Bucilla" ) )
            main.maker = "bucilla";
        if ( main.maker.equals( "Dimensions" ) )
            main.maker = "dimensions";
        if ( main.maker.equals( "Candamar" ) )
            main.maker = "candamar";
        if ( main.maker.equals( "Semco" ) )
            main.maker = "semco";
        if ( main.maker.equals( "Olympas" ) )
            main.maker = "olympas";
        if ( main.maker.equals( "Needle Point Inc" ) )
            main.maker = "needlepointinc";
        if ( main.maker.equals( "Danish Flower" ) )
            main.maker = "danishflower";
        if ( main.maker.equals( "ARC" ) )
            main.maker = "arc";
        if ( main.maker.equals( "Floriani" ) )
            main.maker = "floriani";
        if ( main.maker.equals( "Robison-Anton" ) )
            main.maker = "robisonanton";
        if ( main.maker.equals( "Splendor" ) )
            main.maker = "splendor";
        if ( main.maker.equals( "Weeks" ) )
            main.maker = "weeks";
        if ( main.maker.equals( "Venus" ) )
            main.maker = "venus";
        if ( main.maker.equals( "Crescent" ) )
            main.maker = "crescent";
        if ( main.maker.equals( "Ariadna" ) )
            main.maker = "ariadna";
        if ( main.maker.equals( "Ariadna (New)" ) )
            main.maker = "newariadna";
        if ( main.maker.equals( "Dinky Dyes" ) )
            main.maker = "dinky";
        if ( main.maker.equals( "DMC Pearl" ) )
            main.maker = "dmcpearl";
        if ( main.maker.equals( "Kreinik" ) )
            main.maker = "kreinik";
        if ( main.maker.equals( "Goodwear" ) )
            main.maker = "goodwear";
        if ( main.maker.equals( "ISPE" ) )
            main.maker = "ispe";
        if ( main.maker.equals( "Gentle Arts" ) )
            main.maker = "ga";
        if ( main.maker.equals( "Janlynn DFN" ) )
            main.maker = "dfn";
        if ( main.maker.equals( "Gamma" ) )
            main.maker = "gamma";
        if ( main.maker.equals( "Profilo" ) )
            main.maker = "profilo";
        // Only act after the initial selection
        if ( main.selectionReady ) {
            // Refresh the display: a new query, with the cursor on the thread shown
            Main.refreshThread( main );
            // Find the matching primary thread
            String primaryThread = "";
            // Picks the static prime view for the key set above, and at most one branch matches.
            // Keys with no branch, and prime views whose text is empty, leave primaryThread as the
            // empty string.
            if ( main.maker.equals( "dmc" ) )
                primaryThread = Main.dmcPrime.getText().toString();
            if ( main.maker.equals( "anchor" ) )
                primaryThread = Main.anchorPrime.getText().toString();
            if ( main.maker.equals( "jpcoats" ) )
                primaryThread = Main.jpcoatsPrime.getText().toString();
            if ( main.maker.equals( "madeira" ) )
                primaryThread = Main.madeiraPrime.getText().toString();
            if ( main.maker.equals( "sullivans" ) )
                primaryThread = Main.sullivansPrime.getText().toString();
            if ( main.maker.equals( "puppets" ) )
                primaryThread = Main.puppetsPrime.getText().toString();
            if ( main.maker.equals( "bucilla" ) )
                primaryThread = Main.bucillaPrime.getText().toString();
            if ( main.maker.equals( "dimensions" ) )
                primaryThread = Main.dimensionsPrime.getText().toString();
            if ( main.maker.equals( "candamar" ) )
                primaryThread = Main.candamarPrime.getText().toString();
            if ( main.maker.equals( "semco" ) )
                primaryThread = Main.semcoPrime.getText().toString();
            if ( main.maker.equals( "olympas" ) )
                primaryThread = Main.olympasPrime.getText().toString();
            if ( main.maker.equals( "needlepointinc" ) )
                primaryThread = Main.npPrime.getText().toString();
            if ( main.maker.equals( "danishflower" ) )
                primaryThread = Main.danishFlowerPrime.getText().toString();
            if ( main.maker.equals( "arc" ) )
                primaryThread = Main.arcPrime.getText().toString();
            if ( main.maker.equals( "floriani" ) )
                primaryThread = Main.florianiPrime.getText().toString();
            if ( main.maker.equals( "robisonanton" ) )
                primaryThread = Main.robisonAntonPrime.getText().toString();
            if ( main.maker.equals( "splendor" ) )
                primaryThread = Main.splendorPrime.getText().toString();
            if ( main.maker.equals( "weeks" ) )
                primaryThread = Main.weeksPrime.getText().toString();
            if ( main.maker.equals( "venus" ) )
                primaryThread = Main.venusPrime.getText().toString();
            if ( main.maker.equals( "crescent" ) )
                primaryThread = Main.crescentPrime.getText().toString();
            if ( main.maker.equals( "ariadna" ) )
                primaryThread = Main.ariadnaPrime.getText().toString();
            if ( main.maker.equals( "newariadna" ) )
                primaryThread = Main.newAriadnaPrime.getText().toString();
            if ( main.maker.equals( "dinky" ) )
                primaryThread = Main.dinkyPrime.getText().toString();
            if ( main.maker.equals( "dmcpearl" ) )
                primaryThread = Main.dmcPearlPrime.getText().toString();
            if ( main.maker.equals( "kreinik" ) )
                primaryThread = Main.kreinikPrime.getText().toString();
            if ( main.maker.equals( "goodwear" ) )
                primaryThread = Main.goodwearPrime.getText().toString();
            if ( main.maker.equals( "ispe" ) )
                primaryThread = Main.ispePrime.getText().toString();
            if ( main.maker.equals( "ga" ) )
                primaryThread = Main.gaPrime.getText().toString();
            if ( main.maker.equals( "dfn" ) )
                primaryThread = Main.dfnPrime.getText().toString();
            if ( main.maker.equals( "gamma" ) )
                primaryThread = Main.gammaPrime.getText().toString();
            if ( main.maker.equals( "profilo" ) )
                primaryThread = Main.profiloPrime.getText().toString();
            // An empty code sends control to the clearing branch instead of a scan over the
            // cursor.
            if ( primaryThread.length() > 0 ) {
                // refreshThread has just rebuilt the cursor, so the scan starts at the first row
                // and checks rows in cursor order up to the last.
                Main.threadCursor.moveToFirst();
                while ( !Main.threadCursor.isAfterLast() ) {
                    // The maker key doubles as the column name. The null check comes first so rows
                    // with no code for this maker are skipped instead of failing in equals.
                    // Example: maker 'anchor' with prime text '123' stops at the first row whose
                    // anchor column reads '123'.
                    if ( Main.threadCursor.getString( Main.threadCursor.getColumnIndex( main.maker ) ) != null &&
                         Main.threadCursor.getString( Main.threadCursor.getColumnIndex( main.maker ) ).equals( primaryThread ) ) {
                        // Display this thread
                        main.showThread();
                        // Leaving the loop here keeps the cursor on the matching row that
                        // showThread was just called for. When no row matches, the loop ends with
                        // the cursor after the last row and showThread is not called.
                        break;
                    }
                    // Advances one row per pass; the loop ends only on a match or after passing
                    // the last row.
                    Main.threadCursor.moveToNext();
                }
            }
            else {
                // Clear the 'search of last selection' buttons
                main.codeInput.setText( "" );
                // All three shortcut rows are hidden, whichever maker was chosen.
                main.searchDmcRow.setVisibility( View.GONE );
                main.searchDmcAltRow.setVisibility( View.GONE );
                main.searchAnchorRow.setVisibility( View.GONE );
            }
        }
        // Set on every call, so only the first call skips the refresh and search; every later call
        // runs them.
        main.selectionReady = true;
    }

    /**
     * No action: maker, makerLabel and the row highlights keep their last values.
     */
    @Override
    public final void onNothingSelected( final AdapterView parent ) {
    }
}
