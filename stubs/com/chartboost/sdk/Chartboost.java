// Stand-in for Chartboost (an ad service, not rebuilt here). It logs every call, starts once it has
// an app id and a signature, caches interstitials by location and shows them through at once.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    public enum CBFramework {
        CBFrameworkUnity
    }

    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();
    private static boolean started;
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId + " " + appSignature);
        started = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
        cached.clear();
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setFramework(CBFramework framework, String version) {
        Log.i(TAG, "setFramework " + framework + " " + version);
    }

    public static void cacheInterstitial(String location) {
        Log.i(TAG, "cacheInterstitial " + location + (started ? "" : " ignored: not started"));
        if (started) {
            cached.add(location);
        }
    }

    /**
     * Unlike the Chartboost SDK, which displays the ad and reports its close only after the user
     * dismisses it, this stub calls didCloseInterstitial within the same call.
     */
    public static void showInterstitial(String location) {
        if (!started) {
            Log.i(TAG, "showInterstitial " + location + " failed: not started");
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NOT_STARTED);
            return;
        }
        Log.i(TAG, "showInterstitial " + location + (cached.remove(location) ? " from the cache" : " loaded now"));
        Log.i(TAG, "interstitial closed " + location);
        delegate.didCloseInterstitial(location);
    }
}
