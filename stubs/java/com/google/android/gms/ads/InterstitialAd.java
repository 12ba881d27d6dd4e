// Stand-in for the ads SDK's interstitial ad: a load marks it loaded, showing it "closes" it at
// once and tells its listener, so that the app runs without the ads SDK. Not the real SDK; it
// shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAd {
    /** The calls made to interstitials, in order: "load", "show", "closed". */
    public static final List<String> calls = new ArrayList<String>();
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Loaded at once, unlike the SDK, where loading finishes later.
     */
    public void loadAd(AdRequest request) {
        calls.add("load");
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Show the loaded ad; the stand-in closes it straight away. */
    public void show() {
        calls.add("show");
        loaded = false;
        calls.add("closed");
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
