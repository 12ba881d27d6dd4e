/*
 * Adds one to the current maker's required count for the shown thread, writes it to the
 * '<maker>_req' column of the 'threads' table, and mirrors it in that maker's count view.
 * Main.validMaker gates the whole update; when it fails, a toast names the maker instead. The
 * update targets the row whose _id equals Main.threadId. The cursor is then re-queried and put
 * back at its index, so navigation continues from the same thread.
 */
package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

final class ThreadCountIncrementListener  implements View.OnClickListener {
    @SuppressWarnings("javadoc")
	final Main main;

    ThreadCountIncrementListener( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void onClick( final View view ) {
        if( Main.validMaker( main.maker ) ) {
            // Increment the required number of threads
        	int requiredInt = Integer.parseInt( main.reqCountButton.getText().toString() ) + 1;
        	// The count comes from the button text, not the database: text '2' gives 3, which is
        	// shown on the button and stored below. parseInt throws if the text is not a whole
        	// number.
        	main.reqCountButton.setText( Integer.toString( requiredInt ) );
        	
        	// Save the number back to the database
            final String dbField = main.maker + "_req";
            // The column name is the maker key plus '_req', so 'anchor' writes to 'anchor_req';
            // the ContentValues holds only that one column.
            final ContentValues updateValues = new ContentValues();
            updateValues.put( dbField, requiredInt );
        	
            // Update the database
        	Main.db.update( "threads", updateValues, "_id = '" + Main.threadId + "'", null );
        	// requery reloads the rows so the cursor sees the new count. Saving and restoring the
        	// index keeps it on the same thread as long as the row order is unchanged.
        	int currentPosition = Main.threadCursor.getPosition();
        	Main.threadCursor.requery();
        	Main.threadCursor.moveToPosition( currentPosition );
        	
            // Update the displayed values of the required threads
        	if( main.maker.equals( "dmc" ) )
            	main.dmcReq.setText( Integer.toString( requiredInt ) );
        	// Only the view for the current key is rewritten. The keys match the lowercase ones
        	// set by the spinner listener, so for example 'needlepointinc' updates npReq and 'ga'
        	// updates gaReq.
        	if( main.maker.equals( "anchor" ) )
            	main.anchorReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "jpcoats" ) )
            	main.jpcoatsReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "madeira" ) )
            	main.madeiraReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "sullivans" ) )
            	main.sullivansReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "puppets" ) )
            	main.puppetsReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "bucilla" ) )
            	main.bucillaReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "dimensions" ) )
            	main.dimensionsReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "candamar" ) )
            	main.candamarReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "semco" ) )
            	main.semcoReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "olympas" ) )
            	main.olympasReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "needlepointinc" ) )
            	main.npReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "danishflower" ) )
            	main.danishFlowerReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "arc" ) )
            	main.arcReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "floriani" ) )
            	main.florianiReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "robisonanton" ) )
            	main.robisonAntonReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "splendor" ) )
            	main.splendorReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "weeks" ) )
            	main.weeksReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "venus" ) )
            	main.venusReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "crescent" ) )
            	main.crescentReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "ariadna" ) )
            	main.ariadnaReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "newariadna" ) )
            	main.newAriadnaReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "dinky" ) )
            	main.dinkyReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "dmcpearl" ) )
            	main.dmcPearlReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "kreinik" ) )
            	main.kreinikReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "goodwear" ) )
            	main.goodwearReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "ispe" ) )
            	main.ispeReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "ga" ) )
            	main.gaReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "dfn" ) )
            	main.dfnReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "gamma" ) )
            	main.gammaReq.setText( Integer.toString( requiredInt ) );
        	if( main.maker.equals( "profilo" ) )
            	main.profiloReq.setText( Integer.toString( requiredInt ) );
        }
        else {
        	// The toast shows the lowercase key, such as 'dmcpearl', not the display name kept in
        	// makerLabel.
        	Toast.makeText( main, "Thread color not available in " + main.maker, Toast.LENGTH_SHORT ).show();
        }
    }
}
