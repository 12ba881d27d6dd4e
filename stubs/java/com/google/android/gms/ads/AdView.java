// Stand-in for the ads SDK's banner view: a plain empty view that records the calls made to it,
// so that the app runs without the ads SDK. Not the real SDK; it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {
    /** The calls made to banner views, in order: "load", "pause", "resume", "destroy". */
    public static final List<String> calls = new ArrayList<String>();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
        calls.add("destroy");
    }

    public void pause() {
        calls.add("pause");
    }

    public void resume() {
        calls.add("resume");
    }

    /**
     * The request is ignored and the call only recorded; the SDK would fetch a banner.
     */
    public void loadAd(AdRequest request) {
        calls.add("load");
    }
}
