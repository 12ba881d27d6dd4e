package com.elrizo.crossstitch;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;

/**
 * Callback that keeps a Main reference and hands a new request object to Main.interstitialAd.
 */
final class AdLoadListener extends a_2 {

  final Main activity;

  AdLoadListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void a() {
    // A new request object is built on every call instead of being reused.
    final b_2 adRequest2 = new com.google.android.gms.ads.c().b().a();

    Main.interstitialAd.a(adRequest2);
  }
}
