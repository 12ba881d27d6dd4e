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

    /** Destroy. */
    public void a() {
        calls.add("destroy");
    }

    /** Pause. */
    public void b() {
        calls.add("pause");
    }

    /** Resume. */
    public void c() {
        calls.add("resume");
    }

    /** Load an ad. */
    public void a(b_2 request) {
        calls.add("load");
    }
}
