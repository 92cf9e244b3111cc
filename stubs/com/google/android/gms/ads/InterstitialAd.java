// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an interstitial whose load
// ends on the main looper and whose show plays it through at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        Log.i(MobileAds.TAG, "InterstitialAd created");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "InterstitialAd.loadAd " + adUnitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i(MobileAds.TAG, "InterstitialAd loaded " + adUnitId);
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "InterstitialAd shown " + adUnitId);
        listener.onAdOpened();
        // This stub opens and closes at once, whereas the real ad closes only when the user
        // dismisses it.
        Log.i(MobileAds.TAG, "InterstitialAd closed " + adUnitId);
        listener.onAdClosed();
    }
}
