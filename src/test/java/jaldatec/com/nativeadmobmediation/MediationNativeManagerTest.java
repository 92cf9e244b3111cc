package jaldatec.com.nativeadmobmediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Drives the plugin as Unity does and reads what the stand-ins in stubs/ were told. */
@RunWith(RobolectricTestRunner.class)
public class MediationNativeManagerTest {
    private static final String LOAD_INTERSTITIAL =
            "InterstitialAd.loadAd interstitial-id testDevice=device-id keywords=[game] childDirected=false";
    private static final String LOAD_REWARDED =
            "RewardedVideoAd.loadAd rewarded-id testDevice=device-id keywords=[game] childDirected=false";
    private static final String TO_UNITY = "UnitySendMessage NativeMediation ";

    private MediationNativeManager manager;

    @Before
    public void setUp() {
        // The activity is put in the static UnityPlayer.currentActivity before the manager is
        // built, so no test sees an activity left from another test.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new MediationNativeManager();
    }

    private void initialize(String chartboostAppId) {
        manager.InitializeMobileAdsSDK("app-id", "interstitial-id", "rewarded-id", "device-id",
                chartboostAppId, "cb-signature");
    }

    private static void finishLoads() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages only, in the order they were logged under that tag.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Counts exact matches, so with LOAD_INTERSTITIAL or LOAD_REWARDED it gives how many loads
     * were requested.
     */
    private static long count(String tag, String message) {
        return log(tag).stream().filter(message::equals).count();
    }

    @Test
    public void showToastShowsTheMessageLong() {
        manager.ShowToast("Hello");

        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void initializeStartsBothNetworksAndLoadsBothAds() {
        initialize("cb-app-id");

        // Both loads are only requested here, interstitial first, because nothing has idled the
        // looper yet.
        assertEquals(List.of("initialize app-id", "InterstitialAd created", LOAD_INTERSTITIAL, LOAD_REWARDED),
                log("AdMob"));
        assertEquals(List.of("startWithAppId cb-app-id cb-signature", "onCreate"), log("Chartboost"));
    }

    @Test
    public void setUnityFrameworkTellsChartboost() {
        manager.SetUnityFramework("2018.4");

        assertEquals(List.of("setFramework CBFrameworkUnity 2018.4"), log("Chartboost"));
    }

    @Test
    public void lifecycleCallsReachChartboost() {
        manager.onStart();
        manager.onResume();
        manager.onPause();
        manager.onStop();
        manager.onDestroy();
        manager.onBackPressed();

        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy", "onBackPressed"),
                log("Chartboost"));
    }

    @Test
    public void crossPromoIsShownAndTheNextOneCachedAtTheSameLocation() {
        initialize("cb-app-id");
        manager.ShowCrossPromoInterstitial();
        manager.ShowCrossPromoInterstitial();

        List<String> chartboost = log("Chartboost");
        assertEquals(List.of("showInterstitial Home Screen loaded now", "interstitial closed Home Screen",
                "cacheInterstitial Home Screen", "showInterstitial Home Screen from the cache"),
                chartboost.subList(2, 6));
    }

    @Test
    public void crossPromoThatFailsAsksForANewCache() {
        initialize("");
        manager.ShowCrossPromoInterstitial();

        List<String> chartboost = log("Chartboost");
        assertEquals(List.of("showInterstitial Home Screen failed: not started",
                "cacheInterstitial Home Screen ignored: not started"), chartboost.subList(2, 4));
    }

    @Test
    public void interstitialIsShownOnlyOnceLoadedAndReloadedAfterItCloses() {
        initialize("cb-app-id");
        manager.ShowInterstitialAd();
        // Before finishLoads the interstitial is not loaded, so the manager only logs this under
        // its tag and shows nothing.
        assertEquals(List.of("The interstitial wasn't loaded yet."), log("TAG"));
        assertFalse(log("AdMob").contains("InterstitialAd shown interstitial-id"));

        finishLoads();
        manager.ShowInterstitialAd();

        assertTrue(log("AdMob").contains("InterstitialAd shown interstitial-id"));
        assertEquals(2, count("AdMob", LOAD_INTERSTITIAL));
    }

    @Test
    public void failedInterstitialLoadIsRetried() {
        initialize("cb-app-id");
        finishLoads();
        // The listener method is called directly on the manager with an error code; one failure
        // must cause exactly one more load.
        manager.onAdFailedToLoad(3);

        assertEquals(2, count("AdMob", LOAD_INTERSTITIAL));
    }

    @Test
    public void rewardedVideoTellsUnityItsLoadAndReward() {
        initialize("cb-app-id");
        manager.ShowRewardedVideo();
        // Before the looper runs, the manager reports 0 to OnLoadRewardedVideo; after it, the same
        // call reports 1.
        assertEquals(List.of(TO_UNITY + "OnLoadRewardedVideo 0"), log("Unity"));

        finishLoads();
        manager.ShowRewardedVideo();

        // After the load, show plays through: onRewarded gives OnCompleteRewardedVideo, and the
        // close requests a second load.
        assertEquals(List.of(TO_UNITY + "OnLoadRewardedVideo 0", TO_UNITY + "OnLoadRewardedVideo 1",
                TO_UNITY + "OnCompleteRewardedVideo Rewarded video successfully completed"), log("Unity"));
        assertEquals(2, count("AdMob", LOAD_REWARDED));
    }

    @Test
    public void failedRewardedVideoLoadIsRetried() {
        initialize("cb-app-id");
        finishLoads();
        manager.onRewardedVideoAdFailedToLoad(3);

        assertEquals(2, count("AdMob", LOAD_REWARDED));
    }

    @Test
    public void rewardedVideoClosedWithoutRewardFailsEvenAfterARewardedOne() {
        initialize("cb-app-id");
        finishLoads();
        manager.ShowRewardedVideo();
        finishLoads();
        // Loads: one from initialize, one after the rewarded show closes, one after this closed
        // call with no reward before it. So the earlier reward must not carry over, and only this
        // close reports a failure.
        manager.onRewardedVideoAdClosed();

        List<String> unity = log("Unity");
        assertEquals(TO_UNITY + "OnFailedRewardedVideo Failed to complete rewarded video",
                unity.get(unity.size() - 1));
        assertEquals(1, unity.stream().filter(m -> m.contains("OnFailedRewardedVideo")).count());
        assertEquals(3, count("AdMob", LOAD_REWARDED));
    }
}
