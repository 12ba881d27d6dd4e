/*
 * Handles a WebView's page events for the Main activity. While a page loads, a progress dialog is
 * shown if bannerHidden is set. When loading ends, activity.bannerView is shown in a dialog sized
 * to fill the screen. Every link the page follows is passed to another app through an ACTION_VIEW
 * intent and is not loaded in the WebView.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Web Page Client - shows the loaded page in a full screen dialog
final class WebPageClient extends WebViewClient {
	
	final Main activity;
	
	WebPageClient(final Main activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(final WebView webview, final String url, final Bitmap icon) {
		// progressDialog is created only under this test and dismissed under the same test in
		// onPageFinished, so the flag must not change while a page loads.
		if (activity.bannerHidden) {
			activity.progressDialog = ProgressDialog.show(activity, "", " Please wait...");
		}

		super.onPageStarted(webview, url, icon);
	}

	@Override
	public final void onPageFinished(final WebView webview, final String url) {
		super.onPageFinished(webview, url);

		// dismiss progress dialog after loading finished
		if (activity.bannerHidden) {
			activity.progressDialog.dismiss();
		}

		// activity.context is cast to Activity; the dialog is skipped once that activity is
		// finishing.
		if (!((Activity) activity.context).isFinishing()) {
			final Dialog dialog = new AlertDialog.Builder(activity).setView(activity.bannerView).create();
			final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(dialog.getWindow().getAttributes());
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.show();
			// The full-screen width and height are applied to the window after show().
			dialog.getWindow().setAttributes(layoutParams);
		}
	}

	@Override
	public final void onReceivedError(final WebView webview, final int errorCode, final String description, final String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
		
		try {
			// progressDialog may never have been created, so any failure to dismiss it is ignored.
			activity.progressDialog.dismiss();
		} catch (Exception e) {}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);

		// prefer the market app for play store links, falling back to the original url
		if (url.equals("https://play.google.com/store/apps/developer?id=EXAMPLESTUDIO")) {
			// This link is opened as the same https address on both tries.
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLESTUDIO"));
			
			if (!activity.startSafely(intent)) {
			    intent.setData(Uri.parse(url));
			    activity.startSafely(intent);
			}
		} else {			
			intent.setData(Uri.parse(url.replace("https://play.google.com/store/apps/", "market://")));
			if (!activity.startSafely(intent)) {
			    intent.setData(Uri.parse(url));
			    activity.startSafely(intent);
			}
		}
			
		// Returning true keeps the WebView from loading the link itself, whether or not an app was
		// started.
		return true;
	}	
}
