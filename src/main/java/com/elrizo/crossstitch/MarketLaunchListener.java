/*
 * On a dialog button click, builds an ACTION_VIEW intent for a market: URI that points at an app's
 * store page. The intent is handed to activity.startSafely rather than started directly.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketLaunchListener implements DialogInterface.OnClickListener {

  final Main activity;

  MarketLaunchListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog,
                            @SuppressWarnings("unused") final int whichButton)
  {
    final Uri    uri    = Uri.parse("market://details?id=com.visionsmarts.pic2shop");
    // Nothing starts if nothing on the device handles the market scheme.
    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    activity.startSafely(intent);
  }
}
