// Stand-in for the Google Mobile Ads SDK, which no registry here serves. A full-screen ad shows
// nothing: show() logs it under the tag "Ads" and reports it shown, then dismissed, on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads never fail here: the callback gets a new ad on the main looper. */
    protected static <AdT extends FullScreenAd> void answerLoad(AdT ad, AdLoadCallback<AdT> callback) {
        post(() -> {
            Log.i("Ads", ad.getClass().getSimpleName() + " loaded");
            callback.onAdLoaded(ad);
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", getClass().getSimpleName() + " shown over " + activity.getLocalClassName());
        post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
