package com.elrizo.crossstitch;

/**
 * Shows the interstitial ad if it is already loaded; otherwise it starts a load on the UI thread.
 */
final class AdDisplayRunnable implements Runnable {
    @SuppressWarnings("javadoc")
	final Main main;

    AdDisplayRunnable( Main mainArg ) {
        main = mainArg;
    }

    @Override
    public final void run() {
        // Is the interstitial ad loaded?
        if ( Main.interstitialAd.isLoaded() )
            // Show the ad
            Main.interstitialAd.show();
        else {
            // Load the ad
            main.runOnUiThread( new AdLoadRunnable( this ) );
        }
    }
}
