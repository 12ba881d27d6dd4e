// Stand-in for the ads SDK's ad request builder (obfuscated name c); not the real SDK.
package com.google.android.gms.ads;

public final class c {
    /** Marks the request as coming from a test device; the stand-in has nothing to mark. */
    public c b() {
        return this;
    }

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
