/*
 * When an interstitial ad is closed, builds a fresh AdRequest and loads it into the shared static
 * Main.interstitialAd, so another ad is loading before the next one is shown.
 */
package com.elrizo.crossstitch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdLoadListener extends AdListener {

  final Main activity;

  AdLoadListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAdClosed() {
    final AdRequest adRequest = new AdRequest.Builder().build();

    Main.interstitialAd.loadAd(adRequest);
  }
}
