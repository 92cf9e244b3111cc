// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the SDK's entry point, which
// logs its start and hands out the rewarded video.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static final String TAG = "AdMob";

    public static void initialize(Context context, String applicationId) {
        Log.i(TAG, "initialize " + applicationId);
    }

    /**
     * Returns a new ad on each call, whereas the real one is shared.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
