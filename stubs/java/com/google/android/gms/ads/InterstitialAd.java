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
    private a_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(a_2 adListener) {
        listener = adListener;
    }

    /** Load an ad. */
    public void a(b_2 request) {
        calls.add("load");
        loaded = true;
    }

    /** Is an ad loaded? */
    public boolean a() {
        return loaded;
    }

    /** Show the loaded ad; the stand-in closes it straight away. */
    public void b() {
        calls.add("show");
        loaded = false;
        calls.add("closed");
        if (listener != null) {
            listener.a();
        }
    }
}
