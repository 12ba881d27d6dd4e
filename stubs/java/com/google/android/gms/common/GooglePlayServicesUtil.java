// Stand-in for the Play services availability check; not the real library.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    /** What the check answers: 0 means the services are available. */
    public static int status = 0;

    /**
     * The context is ignored and the field returned; the real check inspects the device.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
