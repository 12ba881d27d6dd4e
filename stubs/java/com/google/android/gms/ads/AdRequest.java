// Stand-in for the ads SDK's ad request and its builder; not the real SDK.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    /**
     * This builder takes no options, unlike the SDK's, which sets keywords and similar.
     */
    public static final class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
