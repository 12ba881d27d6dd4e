// Stand-in for the ads SDK's ad request (obfuscated name b_2); not the real SDK.
package com.google.android.gms.ads;

public final class b_2 {
    b_2() {
    }
}
