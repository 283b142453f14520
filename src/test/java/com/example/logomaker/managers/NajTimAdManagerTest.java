package com.example.logomaker.managers;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.example.logomaker.R;
import com.example.logomaker.activities.EditActivity;
import com.example.logomaker.activities.PrivacyPolicyActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's own failure (after its 60 s timeout) is not used: once an earlier test in the JVM has
 * left a load pending, later loads may never end. The SDK's callbacks are called on the listeners
 * that the manager gave it, as the SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class NajTimAdManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void reset() throws Exception {
        // Both fields are static and outlive a test; clearing them makes the constructor below
        // register a fresh instance.
        NajTimAdManager.instance = null;
        NajTimAdManager.inApp = false;
        field(UnityAds.class, "listener").set(null, null); // the stand-in is initialised once per process
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private NajTimAdManager manager(boolean homeScreenHasNative) {
        NajTimAdManager m = new NajTimAdManager(activity, homeScreenHasNative);
        // Logs every listener call as its name plus arguments, e.g. "onInterstitialClose[1]".
        // Returning null only works for void methods; a primitive return type would throw.
        m.setAdManagerListener((NajTimAdManager.AdManagerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NajTimAdManager.AdManagerListener.class}, (p, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        return m;
    }

    /**
     * Reads private fields by name, so renaming amInterstitialAds or amStartInterstitialAd in the
     * manager breaks these tests at run time, not at compile time.
     */
    private static Object get(NajTimAdManager m, String name) throws Exception {
        return field(NajTimAdManager.class, name).get(m);
    }

    /** The SDK's listener of an interstitial placement, or of the start ad for -1. */
    private static AdListener sdk(NajTimAdManager m, int placement) throws Exception {
        return (placement < 0 ? (InterstitialAd) get(m, "amStartInterstitialAd")
                : (InterstitialAd) ((List<?>) get(m, "amInterstitialAds")).get(placement)).getAdListener();
    }

    @Test
    public void showAdTriesAPlacementOnItsNthCallAndStartsOneLoadWhenNothingIsLoaded() throws Exception {
        NajTimAdManager m = manager(false);
        // Building a manager sets the static inApp flag.
        assertTrue(NajTimAdManager.inApp);
        assertFalse(m.isAdReady("0") || m.isAdReady("2"));

        assertFalse(m.showAd("1")); // fireRate 2: call 1 is not due
        // Nothing loads on a call that is not due.
        assertFalse(m.startedLoading);
        assertFalse(m.showAd("1")); // call 2 is due and nothing is loaded: a load starts
        assertTrue(m.startedLoading);
        m.showAd("1"); // the count restarted after the due call
        assertArrayEquals(new int[]{0, 1}, m.fireRateCounter);

        sdk(m, 1).onAdFailedToLoad(0); // the failure clears the guard,
        assertFalse(m.startedLoading);
        assertFalse(m.showAd("0")); // so the next due call loads again
        assertTrue(m.startedLoading);
    }

    @Test
    public void whileAnAdIsShownShowAdIsIgnoredAndItsCloseReloadsIt() throws Exception {
        NajTimAdManager m = manager(false);
        // Set directly, so no ad needs to be shown first.
        m.interstitialIsShow = true; // as show() leaves it
        m.showAd("0");
        m.showAd("1");
        // Calls while an ad shows are not counted either.
        assertArrayEquals(new int[]{0, 0}, m.fireRateCounter);
        assertFalse(m.startedLoading);

        sdk(m, 1).onAdClosed();
        assertFalse(m.interstitialIsShow);
        assertTrue(m.startedLoading);
        sdk(m, 1).onAdLoaded(); // the reload ended, so a later due call may load again
        assertFalse(m.startedLoading);
        assertEquals(asList("onInterstitialClose[1]"), calls);
    }

    @Test
    public void withANativeHomeScreenTheStartAdLoadsFirstAndThenThePlacements() throws Exception {
        NajTimAdManager m = manager(true);
        // With a native home screen the placements wait for the start ad; none is ready before it
        // ends.
        assertFalse(m.isAllAdsInit || m.isAdReady("0") || m.StartAd());
        sdk(m, -1).onAdFailedToLoad(0);
        // A failed start ad still ends set-up, and StartAd then shows nothing.
        assertTrue(m.isAllAdsInit);
        assertFalse(m.StartAd());
        sdk(m, -1).onAdClosed();
        assertEquals(asList("onInterstitialClose[StartAd]"), calls);

        NajTimAdManager.instance = null;
        NajTimAdManager early = manager(true);
        assertFalse(early.showAd("0")); // before set-up a call only sets up, it does not count
        assertTrue(early.isAllAdsInit);
        assertFalse(early.startedLoading);
        Object placements = get(early, "amInterstitialAds");
        sdk(early, -1).onAdFailedToLoad(0); // does not set them up again
        // Same list object, so the placements were not built twice.
        assertSame(placements, get(early, "amInterstitialAds"));
    }

    @Test
    public void unityVideosPlayOnceLoadedAndReportStartAndFinish() {
        NajTimAdManager m = manager(false);
        assertFalse(m.isUnityAdReady("video") || m.isUnityAdReady("rewardedVideo") || m.showUnityAd() || m.showUnityAdReward());
        m.Pause(); // nothing to pause yet
        m.Resume();

        m.loadUnityAds(activity);
        assertTrue(m.isUnityAdReady("video") && m.isUnityAdReady("rewardedVideo"));
        assertFalse(m.isUnityAdReady("ExitAd") || m.isAdMobRewardLoaded());
        assertTrue(m.showUnityAd());
        assertTrue(m.showUnityAdReward());
        m.firstReward = "admob"; // AdMob first: with no AdMob video loaded Unity's is shown
        assertTrue(m.isUnityAdReady("rewardedVideo") && m.showUnityAdReward());
        // The stub reports start and finish at once, so each show logs its whole run before the
        // call returns.
        assertEquals(asList("onInterstitialShow[ExitAd]", "onInterstitialClose[ExitAd]",
                "onInterstitialShow[rewardedVideo]", "onRewardedVideoEnds[rewardedVideo, true]",
                "onInterstitialShow[rewardedVideo]", "onRewardedVideoEnds[rewardedVideo, true]"), calls);
    }

    @Test
    public void bannerNativeAndRewardedWithoutAdsEndCleanly() {
        NajTimAdManager m = manager(false);
        AdView banner = m.getBanner(activity);
        assertEquals(activity.getString(R.string.bannerAM), banner.getAdUnitId());
        // Each call builds a new AdView.
        assertNotSame(banner, m.getBanner(activity));
        banner.getAdListener().onAdFailedToLoad(0);
        m.getNativeAd(); // nothing cached: a load whose failure reports nothing
        assertEquals(asList("onBannerLoaded", "onBannerLoaded", "onBannerFailedToLoad"), calls);

        calls.clear();
        m.loadUnityAds(activity);
        RewardedVideoAdListener rewarded = MobileAds.getRewardedVideoAdInstance(activity).getRewardedVideoAdListener();
        rewarded.onRewardedVideoAdFailedToLoad(0); // only code 2 is reported
        rewarded.onRewardedVideoAdFailedToLoad(2);
        rewarded.onRewardedVideoStarted();
        rewarded.onRewarded(null);
        rewarded.onRewardedVideoAdClosed();
        rewarded.onRewardedVideoStarted(); // the start clears the last reward
        rewarded.onRewardedVideoAdClosed();
        assertEquals(asList("onRewardedVideoFailedToLoad[No internet connection]",
                "onRewardedVideoClosed[rewardedVideo, true]", "onRewardedVideoClosed[rewardedVideo, false]"), calls);
        // Past the retry delay, so the reloads the failures scheduled are run too.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61)); // the retry timers reload

        m.Pause();
        m.Resume();
        m.Destroy();
        // exitApp clears the singleton; the next constructor registers itself again.
        m.exitApp();
        assertNull(NajTimAdManager.getInstance());
        NajTimAdManager next = new NajTimAdManager(activity, false);
        assertSame(next, NajTimAdManager.getInstance());
    }

    @Test
    public void callbacksReachTheScreenThatListensAndItsCloseShutsIt() throws Exception {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        NajTimAdManager m = NajTimAdManager.getInstance();
        View holder = edit.findViewById(R.id.native_ad_u_n_view);
        // Without this the editor's delayed native ad request would run after the cached ad below.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the editor asks for a native ad
        holder.setVisibility(View.VISIBLE); // as a shown ad leaves it
        m.arrayNativeAd.add(null); // a cached ad is handed over at once; a null one hides the holder
        m.getNativeAd();
        assertEquals(View.INVISIBLE, holder.getVisibility());
        sdk(m, 1).onAdClosed(); // the Back interstitial closes: the editor leaves
        assertTrue(edit.isFinishing());

        PrivacyPolicyActivity privacy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertSame(m, NajTimAdManager.getInstance()); // the one manager now reports to this screen
        // The privacy screen does not close on placement 1.
        sdk(m, 1).onAdClosed();
        assertFalse(privacy.isFinishing());
        // It closes on placement 0's close.
        sdk(m, 0).onAdClosed();
        assertTrue(privacy.isFinishing());
    }
}
