// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a rewarded video whose load
// ends on the main looper and whose show plays it through at once, reward included.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i(MobileAds.TAG, "RewardedVideoAd.loadAd " + adUnitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i(MobileAds.TAG, "RewardedVideoAd loaded " + adUnitId);
            listener.onRewardedVideoAdLoaded();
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
        Log.i(MobileAds.TAG, "RewardedVideoAd shown");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        // This stub always rewards and closes at once. The real ad does so only after playback and
        // the user's close.
        listener.onRewarded(new RewardItem() { });
        Log.i(MobileAds.TAG, "RewardedVideoAd closed");
        listener.onRewardedVideoAdClosed();
    }
}
