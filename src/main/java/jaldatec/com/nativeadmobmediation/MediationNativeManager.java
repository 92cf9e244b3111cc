/*
 * Connects a Unity game to AdMob interstitial and rewarded video ads and to Chartboost
 * interstitials on Android. The constructor captures Unity's current activity.
 * InitializeMobileAdsSDK stores the IDs in static fields and then sets up each network. Every SDK
 * call is posted to that activity's UI thread, so the posted steps run in the order they are
 * queued. The instance itself listens to both AdMob ad types: each load failure or close queues a
 * new load, and rewarded-video results are sent to the Unity object named NativeMediation through
 * UnitySendMessage.
 */
package jaldatec.com.nativeadmobmediation;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

public class MediationNativeManager extends AdListener implements RewardedVideoAdListener {

    /**
     * Static, so every instance shares the activity and IDs; a later constructor call replaces the
     * activity for all of them.
     */
    private static Activity thisActivity;
    private static String appId;
    private static String interstitialAdUnitId;
    private static String rewardedVideoAdUnitId;
    private static String testDeviceID;
    private static String chartboostAppId;
    private static String chartboostAppSignature;
    /**
     * Set to false at each rewarded load and to true by onRewarded, so at close it tells whether
     * the reward was granted for the video just shown.
     */
    private boolean isRewardedVideoCompleted;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * UnityPlayer.currentActivity must already be set when this runs, since every later call posts
     * to this activity.
     */
    public MediationNativeManager(){
        thisActivity = UnityPlayer.currentActivity;
        isRewardedVideoCompleted = false;
}
    public void ShowToast(String msg)
    {
        // The toast is built on the UI thread because Toast needs a Looper thread; ShowShowToast
        // returns before the toast appears.
        thisActivity.runOnUiThread(new Runnable() {
            public void run()
            {
                Toast.makeText(thisActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the stored Chartboost app ID and signature, so it relies on InitializeMobileAdsSDK
     * assigning them first.
     */
    private void InitializeChartboost(){
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.startWithAppId(thisActivity,chartboostAppId,chartboostAppSignature);
                Chartboost.onCreate(thisActivity);

                // When an interstitial fails to load or is closed, the delegate caches a new one
                // for the same Home Screen location, so ShowCrossPromoInterstitial has one ready.
                Chartboost.setDelegate(new ChartboostDelegate() {
                    @Override
                    public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error) {
                        //ask for a new ad
                        CacheChartboostInterstitial();
                    }

                    @Override
                    public void didCloseInterstitial(String location) {
                        CacheChartboostInterstitial();
                    }
                });
            }
        });
    }

    public void SetUnityFramework(final String uversion){
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
               Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkUnity, uversion);
            }
        });
    }

    /**
     * This method and the other lifecycle methods only forward to Chartboost; the Unity side has
     * to call them from the matching activity callbacks.
     */
    public void onStart() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.onStart(thisActivity);
            }
        });
    }

    public void onResume() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.onResume(thisActivity);
            }
        });
    }

    public void onPause() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.onPause(thisActivity);
            }
        });
    }

    public void onStop() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.onStop(thisActivity);
            }
        });
    }

    public void onDestroy() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.onDestroy(thisActivity);
            }
        });
    }

    public void onBackPressed() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.onBackPressed();
            }
        });
    }

    private void CacheChartboostInterstitial(){
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.cacheInterstitial("Home Screen");
            }
        });
    }

    /**
     * Uses the same location string as CacheChartboostInterstitial, so the ad that was cached is
     * the one shown.
     */
    public void ShowCrossPromoInterstitial(){
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                Chartboost.showInterstitial("Home Screen");
            }
        });
    }

    /**
     * Call this once before any Show method: until its posted runnables have run, mInterstitialAd
     * and mRewardedVideoAd are null.
     */
    public void InitializeMobileAdsSDK(String appid, String interstitialid, String rewardedadid, String testdeviceId, String cbappid, String cbappsignature) {
        appId = appid;
        interstitialAdUnitId = interstitialid;
        rewardedVideoAdUnitId = rewardedadid;
        testDeviceID = testdeviceId;
        chartboostAppId = cbappid;
        chartboostAppSignature =cbappsignature;

        // Queued ahead of the Chartboost and AdMob setup runnables, so the SDK is initialized
        // before any ad object is created or loaded.
        thisActivity.runOnUiThread(new Runnable(){
            public void run() {
                MobileAds.initialize(thisActivity, appId);
            }});

        InitializeChartboost();
        InitializeInterstitialAd();
        InitializeRewardedVideoAd();
    }

    /**
     * A new request is built for every load, tagged with the test device ID and marked as not
     * child-directed.
     */
    private AdRequest CreateAdRequest() {
                return new AdRequest.Builder().addTestDevice(testDeviceID).addKeyword("game").tagForChildDirectedTreatment(false).build();
    }

    private void InitializeRewardedVideoAd() {
        thisActivity.runOnUiThread(new Runnable(){
            public void run() {
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(thisActivity);
                mRewardedVideoAd.setRewardedVideoAdListener(MediationNativeManager.this);

            }});
        // Called after the creation runnable has been queued, so the load runs on the UI thread
        // only after mRewardedVideoAd and its listener are set.
        LoadRewardedVideoAd();
    }

    private void LoadRewardedVideoAd(){
        thisActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                // Clearing the flag here means a reward from an earlier video can't count for the
                // next one.
                isRewardedVideoCompleted = false;
                mRewardedVideoAd.loadAd(rewardedVideoAdUnitId,
                        CreateAdRequest());
            }
        });
    }

    public void ShowRewardedVideo() {
        thisActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    // Sends 0 so Unity treats the video as unavailable; no load is requested here,
                    // because retries come from the listener callbacks.
                    UnityPlayer.UnitySendMessage("NativeMediation","OnLoadRewardedVideo","0");
                    Log.d("TAG", "The Rewarded Video wasn't loaded yet.");
                }
            }
        });
    }

    private void InitializeInterstitialAd(){
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                mInterstitialAd = new InterstitialAd(thisActivity);
                mInterstitialAd.setAdUnitId(interstitialAdUnitId);
                mInterstitialAd.setAdListener(MediationNativeManager.this);
            }
        });
        // Same ordering as the rewarded setup: the load is queued behind creation, and because
        // this instance is the listener, onAdClosed and onAdFailedToLoad keep reloading.
        LoadInterstitialAd();
    }

    private void LoadInterstitialAd()
    {

        thisActivity.runOnUiThread(new Runnable()
        {
            public void run() {
                mInterstitialAd.loadAd(CreateAdRequest());
            }
        });
    }

    public void ShowInterstitialAd() {
        thisActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // When no ad is loaded the call is only logged, and unlike ShowRewardedVideo
                // nothing is reported to Unity.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    @Override
    public void onAdClosed() {
        // A shown interstitial can't be reused, so a new one is requested as soon as it closes.
        LoadInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Retries at once with a new request, whatever the error code.
        LoadInterstitialAd();
    }

    @Override
    public void onAdLeftApplication() { }

    @Override
    public void onAdOpened() { }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Sends 1 so Unity knows a video can now be shown.
        UnityPlayer.UnitySendMessage("NativeMediation","OnLoadRewardedVideo","1");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load is retried in the same way as the interstitial.
        LoadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /** Called when the rewarded video ad is closed. */
    @Override
    public void onRewardedVideoAdClosed() {
        // If the flag is still false from LoadRewardedVideoAd, meaning onRewarded never fired for
        // this video, Unity is told the video failed. In both cases a new video is loaded next.
        if(!isRewardedVideoCompleted)
            UnityPlayer.UnitySendMessage("NativeMediation","OnFailedRewardedVideo", "Failed to complete rewarded video");
        LoadRewardedVideoAd();
    }

    /** Called when the user should be rewarded for watching a video. */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Setting the flag means a later onRewardedVideoAdClosed for this video won't send the
        // failure message.
        isRewardedVideoCompleted = true;
        UnityPlayer.UnitySendMessage("NativeMediation","OnCompleteRewardedVideo","Rewarded video successfully completed");
    }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdClicked() { }

    @Override
    public void onAdImpression() { }

    @Override
    public void onRewardedVideoAdOpened() { }
}
