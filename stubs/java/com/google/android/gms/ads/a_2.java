// Stand-in for the ads SDK's ad listener (obfuscated name a_2); not the real SDK.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Called when an interstitial ad is closed. */
    public void a() {
    }
}
