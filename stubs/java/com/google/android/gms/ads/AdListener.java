// Stand-in for the ads SDK's ad listener; not the real SDK.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's listener also has load and failure callbacks.
 */
public abstract class AdListener {
    /** Called when an interstitial ad is closed. */
    public void onAdClosed() {
    }
}
