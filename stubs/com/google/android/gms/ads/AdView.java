// Stand-in for the Google Mobile Ads SDK, which no registry here serves. The banner is the grey
// box its layout gives; a load is logged under the tag "Ads" and reported loaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        FullScreenAd.post(() -> {
            Log.i("Ads", "AdView loaded");
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
