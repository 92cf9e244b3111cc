/*
 * Runs one scripted session against MediationNativeManager under Robolectric, from framework setup
 * and SDK start through lifecycle calls, a toast and each ad kind, to teardown.
 */
package jaldatec.com.nativeadmobmediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the Unity side, the way a C# script drives the plugin, and prints what the ad
 * networks and the Unity object "NativeMediation" were told. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        MediationNativeManager manager = new MediationNativeManager();
        manager.SetUnityFramework("2018.4.0f1");
        manager.InitializeMobileAdsSDK("sample-app-id", "sample-interstitial-id", "sample-rewarded-id",
                "sample-test-device", "sample-chartboost-app-id", "sample-chartboost-signature");
        manager.onStart();
        manager.onResume();
        manager.ShowToast("Hello from Unity");
        manager.ShowRewardedVideo();
        // The first ShowRewardedVideo ran before this, so it found nothing loaded; idling the main
        // looper finishes both loads for the calls that follow.
        shadowOf(Looper.getMainLooper()).idle();
        manager.ShowInterstitialAd();
        manager.ShowRewardedVideo();
        manager.ShowCrossPromoInterstitial();
        manager.onBackPressed();
        manager.onPause();
        manager.onStop();
        manager.onDestroy();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
