// Stand-in for Google Mobile Ads, which no reachable registry serves: no network and no ads are
// shown; a load is filled on the main thread right after it is asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds on the next main-thread turn without calling onAdLoaded, unlike the
     * library's network load.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses the ad up; the stand-in shows nothing, so the ad closes at once. */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
