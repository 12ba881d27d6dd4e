/*
 * Builds a default ad request and asks the interstitial ad held statically on Main to load it, for
 * the display runnable that created it.
 */
package com.elrizo.crossstitch;

import com.google.android.gms.ads.AdRequest;

final class AdLoadRunnable implements Runnable {
    @SuppressWarnings("javadoc")
	final AdDisplayRunnable adDisplayRunnable;

    AdLoadRunnable( AdDisplayRunnable adDisplayRunnableArg ) {
        adDisplayRunnable = adDisplayRunnableArg;
    }

    @Override
    public final void run() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        Main.interstitialAd.loadAd( adRequest );
    }
}
