/*
 * Manages interstitial, native, banner and rewarded video ads through Google Mobile Ads and Unity
 * Ads, and does so only while the hasAds string resource equals "yes". The constructor registers a
 * static instance and initializes the AdMob SDK. It then either loads a start interstitial first,
 * whose load or failure triggers initAllAds, or calls initAllAds at once; initAllAds builds one
 * interstitial per configured placement and starts loading them. Callers pick a placement
 * interstitial by index string through showAd, which applies a per-placement fire rate. Rewarded
 * video comes from Unity or AdMob in an order set by the firstRewardVideo resource, and only after
 * loadUnityAds has supplied an Activity. Ad events go to the one AdManagerListener set through
 * setAdManagerListener.
 */
package com.example.logomaker.managers;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.example.logomaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class NajTimAdManager {

    /**
     * Set by the first constructor call only; later constructions return early with an empty
     * object, so callers should reach the manager through getInstance.
     */
    public static NajTimAdManager instance = null;
    /**
     * Set true by the constructor; showBackToAppAd, StartAd and showAd show nothing while it is
     * false.
     */
    public static boolean inApp = false;
    /**
     * amStartInterstitialAd is created once, in loadAMStartInterstitial, and shown by StartAd.
     */
    private InterstitialAd amBackToAppInterstitialAd, amStartInterstitialAd;
    /**
     * Entry i belongs to placementsAM[i], fireRates[i] and fireRateCounter[i]; the list stays null
     * until initAllAds runs.
     */
    private List<InterstitialAd> amInterstitialAds;
    /**
     * Stays null until loadUnityAds runs, so each rewarded method checks it before use.
     */
    private RewardedVideoAd mRewardedVideoAd = null;
    /**
     * Activity passed to loadUnityAds; used to show Unity ads and for the rewarded ad's pause,
     * resume and destroy calls.
     */
    private Activity activityUnityAd;
    private AdView amBanner, adView;
    /**
     * Placement strings passed to these callbacks are either a placement index as text, such as
     * "0", or the StartAd, ExitAd or RewardVideo resource strings.
     */
    public interface AdManagerListener {

        void onInterstitialLoaded(String placement);
        void onNativeLoaded(UnifiedNativeAd unifiedNativeAd);
        void onBannerLoaded();
        void onRewardedVideoLoaded(boolean reward);
        void onRewardedVideoEnds(String placement, boolean finished);
        void onRewardedVideoClosed(String placement, boolean finished);
        void onRewardedVideoFailedToLoad(String message);
        void onInterstitialShow(String placement);
        void onInterstitialClicked(String placement);
        void onNativeClicked();
        void onBannerClicked();
        void onInterstitialClose(String placement);
        void onBannerFailedToLoad();
    }
    private UnityAdsListener unityAdsListener;
    private AdManagerListener adManagerListener;
    private AdMobRewardedVideoListener rewardedVideoListener;
    boolean fbFirst,  fbFirstInter ;
    /**
     * getNativeAd hands out and removes the first cached ad when the list is not empty.
     */
    ArrayList<UnifiedNativeAd> arrayNativeAd ;
    /**
     * interstitialIsShow keeps showAd from opening a second placement interstitial while one is on
     * screen; isAllAdsInit makes initAllAds run its body once.
     */
    boolean homeScreenHasNative = false, startedLoading = false, interstitialIsShow = false, isAllAdsInit = false;
    Context mContext;
    String firstReward;
    String[] placementsAM;
    /**
     * Counts showAd calls per placement since that placement last reached its fire rate.
     */
    int[] fireRateCounter ;
    /**
     * Kept as strings and parsed to int on each showAd call, so every entry must be a decimal
     * integer.
     */
    String[] fireRates;

    public void setAdManagerListener( AdManagerListener adManagerListener ) {
        this.adManagerListener = adManagerListener;
    }

    /**
     * Builds the shared request and reads the placement arrays before any ad loads, because
     * initAllAds, which may run from here, depends on them.
     */
    public NajTimAdManager( Context context, boolean homeScreenHasNativeAds) {
        if(instance != null) return;
        // This one request object is reused for every placement interstitial load and for banners.
        adRequest = new AdRequest.Builder().build();
        instance = this;
        arrayNativeAd = new ArrayList<>();
        mContext = context;
        try{
            // Initialization is skipped when the resource equals the literal compared here or is
            // empty; any exception is swallowed, so construction goes on without an SDK init.
            if(!"app_id_za_adMob".equalsIgnoreCase(context.getString(R.string.AdMobAppID)) && mContext.getString(R.string.AdMobAppID).length() > 0)
                MobileAds.initialize(mContext, mContext.getString(R.string.AdMobAppID));
        }
        catch (Exception e){
        }

        homeScreenHasNative = homeScreenHasNativeAds;

        firstReward = context.getString(R.string.firstRewardVideo);
        // placementsAM and fireRates are parallel arrays indexed by placement number.
        placementsAM = context.getResources().getStringArray(R.array.interstitialArrayAM);
        fireRates = context.getResources().getStringArray(R.array.fireRate);

        inApp = true;

        unityAdsListener = new UnityAdsListener();
        rewardedVideoListener = new AdMobRewardedVideoListener();
        if(context.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")) {
            // With a native home screen, the start interstitial loads first, and the placement
            // interstitials wait for its load or failure callback.
            if (homeScreenHasNative ) {
                loadAMStartInterstitial();
            }
            else{
                initAllAds();
            }
        }
    }

    public static NajTimAdManager getInstance() {
        return instance;
    }

    /**
     * Returns true only when an ad was actually shown, so the caller can decide whether to
     * continue on its own.
     */
    public boolean showBackToAppAd() {

        if (inApp && amBackToAppInterstitialAd!= null && amBackToAppInterstitialAd.isLoaded()) {
            amBackToAppInterstitialAd.show();
            return true;
        }

        return false;
    }

    /**
     * Creates the start interstitial and its listener only on the first call; later calls reuse it
     * and just request another load.
     */
    private void loadAMStartInterstitial() {
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (amStartInterstitialAd == null) {
                amStartInterstitialAd = new InterstitialAd(mContext);
                amStartInterstitialAd.setAdUnitId(mContext.getString(R.string.startAM));
                amStartInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.v("INTERSTITIAL_START_AM", "Closed");
                        if (adManagerListener != null)
                            adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.v("INTERSTITIAL_START_AM", "Error: " + i);
                        // A failed start ad still calls initAllAds, so the placement interstitials
                        // are loaded anyway.
                        initAllAds();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.v("INTERSTITIAL_START_AM", "Loaded");
                        // initAllAds runs before the listener is told, so the placement ads start
                        // loading even if the listener is null.
                        initAllAds();
                        if (adManagerListener != null)
                            adManagerListener.onInterstitialLoaded(mContext.getResources().getString(R.string.StartAd));

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        if (adManagerListener != null) {
                            Log.v("INTERSTITIAL_START_AM", "Opened");
                            adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                        }
                        else{
                            Log.v("INTERSTITIAL_START_AM", "Opened = null");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (adManagerListener != null) {
                            Log.v("INTERSTITIAL_START_AM", "Clicked");
                            adManagerListener.onInterstitialClicked(mContext.getResources().getString(R.string.StartAd));
                        }
                        else{
                            Log.v("INTERSTITIAL_START_AM", "Clicked = null");
                        }
                    }
                });
            }

            if (!amStartInterstitialAd.isLoaded() || !amStartInterstitialAd.isLoading()) {
                amStartInterstitialAd.loadAd(adRequest);
            }
        }
    }
    /**
     * Built in the constructor; getBanner rebuilds it if it is null.
     */
    AdRequest adRequest;
    /**
     * Runs its body once, guarded by isAllAdsInit. For example, with three entries in placementsAM
     * it creates interstitials 0, 1 and 2, each listener keeping its own index, resets their
     * counters and loads all three.
     */
    void initAllAds(){
        if(!isAllAdsInit) {
            isAllAdsInit = true;
            amInterstitialAds = new ArrayList<>();
            fireRateCounter = new int[placementsAM.length];

            for (int i = 0; i < placementsAM.length; i++) {
                amInterstitialAds.add(initAMInterstitial(placementsAM[i], i));
                fireRateCounter[i] = 0;
            }
            loadAds();

        }
    }

    /**
     * Requests a load for every placement interstitial using the shared request.
     */
    void loadAds()
    {
        for(int i = 0;i<placementsAM.length;i++) {
            if(!amInterstitialAds.get(i).isLoaded() || !amInterstitialAds.get(i).isLoading()) {
                amInterstitialAds.get(i).loadAd(adRequest);
            }
        }
    }

    /**
     * Shows the start interstitial if it has finished loading and reports whether it did.
     */
    public boolean StartAd() {
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")){
            if (inApp && amStartInterstitialAd!= null && amStartInterstitialAd.isLoaded()) {
                amStartInterstitialAd.show();
                return true;
            }
        }
        return false;
    }

    /**
     * placement must be a decimal index, or parseInt throws NumberFormatException; for example "2"
     * returns false unless at least three placement ads exist.
     */
    public boolean isAdReady(String placement){
        int pl = Integer.parseInt(placement);
        if( amInterstitialAds!= null ){
            if( amInterstitialAds.size() > pl && amInterstitialAds.get(pl) != null){
                return amInterstitialAds.get(pl).isLoaded();
            }
        }
        return false;
    }

    /**
     * Returns true only when an interstitial opened. Before initAllAds has run, the call only
     * starts initialization and returns false.
     */
    public boolean showAd( String placement) {
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")){
            if(inApp) {
                if(isAllAdsInit){
                    if(!interstitialIsShow ){
                        int placementInt = Integer.parseInt(placement);
                        // the ad is only shown on every n-th call, n taken from the fireRate array
                        fireRateCounter[placementInt]++;
                        // With fireRates[i] = "3", calls one and two raise the counter to 1 and 2
                        // and return false, and call three reaches 3, resets it to 0 and shows the
                        // ad if loaded.
                        if(Integer.parseInt(fireRates[placementInt]) == fireRateCounter[placementInt]){
                            fireRateCounter[placementInt] = 0;
                            // The counter is already back to 0 here, so an ad that was not ready
                            // waits a full fire-rate cycle before the next chance.
                            if(amInterstitialAds.get(placementInt).isLoaded()){
                                interstitialIsShow = true;
                                amInterstitialAds.get(placementInt).show();
                                return true;
                            }
                            else{
                                // startedLoading allows one reload in flight at a time; it is
                                // cleared when a load ends.
                                if (!startedLoading) {
                                    startedLoading = true;
                                    amInterstitialAds.get(placementInt).loadAd(adRequest);
                                }
                            }
                        }
                    }
                }
                else{
                    initAllAds();
                }
            }
        }
        return false;
    }

    /**
     * Serves a cached native ad at once, or starts a new load whose result arrives later through
     * onNativeLoaded. adManagerListener must be set first, since it is called without a null
     * check.
     */
    public void getNativeAd() {
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")){
            if(arrayNativeAd.isEmpty()){
                Log.v("NATIVE_ADMOB", "Empty Array");
                createNativeAd();
            }
            else{
                Log.v("NATIVE_ADMOB", "Get one Native Ad");
                adManagerListener.onNativeLoaded(arrayNativeAd.remove(0));
            }
        }

    }

    /**
     * Each call builds a fresh loader for one native ad; the loaded ad goes straight to the
     * listener and is not added to arrayNativeAd.
     */
    private void createNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.nativeAM));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                adManagerListener.onNativeLoaded(unifiedNativeAd);
            }
        });

        // Puts the AdChoices overlay in the top-right corner of the native ad view.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.v("NATIVE_ADMOB: ", String.valueOf(i));
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adManagerListener.onNativeClicked();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The captured index lets each callback report the placement as String.valueOf(index) and
     * reload its own entry in amInterstitialAds.
     */
    private InterstitialAd initAMInterstitial(String amPlacement, final int index) {
        InterstitialAd interstitial = new InterstitialAd( mContext );
        interstitial.setAdUnitId(amPlacement);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.v("INTERSTITIAL_AM", "Opened");
                if (adManagerListener != null)
                    adManagerListener.onInterstitialShow(String.valueOf(index));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("INTERSTITIAL_AM", "Loaded");
                // Clearing the flag on load or failure lets showAd start another reload.
                startedLoading = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.v("INTERSTITIAL_AM", "Failed");
                startedLoading = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.v("INTERSTITIAL_AM", "Closed");
                // Cleared on close so the next showAd call can open an interstitial again.
                interstitialIsShow = false;
                if (adManagerListener != null)
                    adManagerListener.onInterstitialClose(String.valueOf(index));
                // Reloads the closed placement at once, so it can be ready at its next fire-rate
                // trigger.
                if( !amInterstitialAds.get(index).isLoading() || !amInterstitialAds.get(index).isLoaded()) {
                    startedLoading = true;
                    amInterstitialAds.get(index).loadAd(adRequest);
                }
            }
        });
        return interstitial;
    }

    /**
     * Creates a new AdView on each call and replaces the adView field. When hasAds is not "yes",
     * it returns the previous banner, which may be null. onBannerLoaded is called as soon as the
     * load is requested, not from an ad callback.
     */
    public AdView getBanner(Activity activity)
    {
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")) {
            adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(activity.getResources().getString(R.string.bannerAM));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.v("BANNER_AM", "Opened");
                    // Opening the banner is reported to the listener as a banner click.
                    adManagerListener.onBannerClicked();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adManagerListener.onBannerFailedToLoad();
                }
            });

            // Both branches load the same shared request; the else branch first creates it when it
            // is missing.
            if (adRequest != null) {
                adView.loadAd(adRequest);
                adManagerListener.onBannerLoaded();
                Log.v("BANNER", "Banner loaded");
            } else {
                adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adManagerListener.onBannerLoaded();
                Log.v("BANNER", "Banner loaded");
            }
            Log.v("BANNER", "Return Banner");
        }
        return adView;
    }

    /**
     * DefaultVideo checks Unity only, RewardVideo checks both networks in the firstReward order,
     * and any other placement returns false.
     */
    public boolean isUnityAdReady(String placement){

        if (placement.equalsIgnoreCase(mContext.getString(R.string.DefaultVideo))){
            return UnityAds.isReady(mContext.getString(R.string.DefaultVideo));
        }

        else if (placement.equalsIgnoreCase(mContext.getString(R.string.RewardVideo))) {
            if (firstReward.equalsIgnoreCase("unity"))
            {
                if(UnityAds.isReady(mContext.getString(R.string.RewardVideo)))
                    return true;
                else{
                    if(mRewardedVideoAd != null)
                        return mRewardedVideoAd.isLoaded();
                    else
                        return false;
                }
            }
            else {
                if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
                    return true;
                }
                else
                    return UnityAds.isReady(mContext.getString(R.string.RewardVideo));
            }
        }
        return false;
    }

    /**
     * Stores the activity, initializes Unity if it is not yet initialized, and creates and loads
     * the rewarded ad once. Later calls only replace activityUnityAd.
     */
    public void loadUnityAds(Activity activity){
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")) {

            activityUnityAd = activity;
            if (unityAdsListener == null)
                unityAdsListener = new UnityAdsListener();
            if (!UnityAds.isInitialized())
                UnityAds.initialize(activityUnityAd, activityUnityAd.getResources().getString(R.string.exitUnity), unityAdsListener);

            if (rewardedVideoListener == null)
                rewardedVideoListener = new AdMobRewardedVideoListener();
            if (mRewardedVideoAd == null) {
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activityUnityAd);
                mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                loadRewardedVideoAd();
            }
        }
    }

    /**
     * mRewardedVideoAd must be non-null here; this is called only after loadUnityAds created it.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(mContext.getString(R.string.rewardedVideoAM), new AdRequest.Builder().build());
        }
    }

    /**
     * Relies on loadUnityAds having set activityUnityAd, which UnityAds.show uses to present the
     * ad.
     */
    public boolean showUnityAd(){
        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")){
            if(UnityAds.isReady(mContext.getString(R.string.DefaultVideo))){
                UnityAds.show(activityUnityAd, mContext.getString(R.string.DefaultVideo));
                return true;
            }
        }
        return false;
    }

    /**
     * With firstReward "unity", a ready Unity reward video is shown and AdMob is the fallback;
     * with any other value, AdMob is tried first and Unity second. Returns false when neither is
     * ready.
     */
    public boolean showUnityAdReward(){

        if(mContext.getResources().getString(R.string.hasAds).equalsIgnoreCase("yes")) {
            if(firstReward.equalsIgnoreCase("unity")){
                if(isUnityRewardLoaded()){
                    UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
                    return true;
                }
                else if ( mRewardedVideoAd!= null && isAdMobRewardLoaded()){
                        mRewardedVideoAd.show();
                    return true;
                    }
            }
            else{
                if ( mRewardedVideoAd!= null && isAdMobRewardLoaded()){
                    mRewardedVideoAd.show();
                    return true;
                }
                else if(isUnityRewardLoaded()){
                    UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps Unity placements to listener callbacks, reporting DefaultVideo under the ExitAd name
     * and RewardVideo under its own name.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.v("UNITY_ADS", "Ready");
        }

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.d("Unity ADS", "ERROR: "+message);
        }

        @Override
        public void onUnityAdsStart(String placement) {
            if (adManagerListener != null) {
                if (placement.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.ExitAd));
                } else if (placement.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
            System.out.println("UNITY REWARD AD FINISHED!!!!!!!!!!/n" + placement + ", FINISHED STATE: " +result);
            if (adManagerListener != null) {
                if (placement.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    Log.v("UNITY_ADS", "Finish DefaultVideo");
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.ExitAd));
                }
                if (placement.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo)))
                {
                    if (UnityAds.FinishState.COMPLETED == result) {
                        Log.v("UNITY_ADS", "Finish RewardedVideo");
                        adManagerListener.onRewardedVideoEnds(mContext.getResources().getString(R.string.RewardVideo), true);

                    } else
                        adManagerListener.onRewardedVideoEnds(mContext.getResources().getString(R.string.RewardVideo), false);
                }
            }
        }
    }

    public boolean isAdMobRewardLoaded (){
        if (mRewardedVideoAd != null)
            return mRewardedVideoAd.isLoaded();
        else
            return false;
    }

    public boolean isUnityRewardLoaded (){
            return UnityAds.isReady(mContext.getString(R.string.RewardVideo));
    }

    /**
     * reward is reset when a video starts, set by onRewarded and reported when the ad closes, so a
     * video closed before onRewarded counts as not earned.
     */
    private class AdMobRewardedVideoListener implements RewardedVideoAdListener {

        boolean reward = false;
        private boolean rewardFinished;

        public void onRewardedVideoAdLoaded() {
            Log.v("Admob", "onRewardedVideoAdLoaded");
            adManagerListener.onRewardedVideoLoaded(true);
        }

        public void onRewardedVideoAdOpened() {
            Log.v("Admob", "onRewardedVideoAdOpened");
        }

        public void onRewardedVideoStarted() {
            reward = false;
            Log.v("Admob", "onRewardedVideoStarted");
        }

        /**
         * Reports the result, then loads the next rewarded ad so one is ready for the following
         * request.
         */
        public void onRewardedVideoAdClosed() {
            if(!reward) {
                if (adManagerListener != null)
                    adManagerListener.onRewardedVideoClosed(mContext.getResources().getString(R.string.RewardVideo), reward);
            }
            else
                adManagerListener.onRewardedVideoClosed(mContext.getResources().getString(R.string.RewardVideo), reward);
            loadRewardedVideoAd();
            Log.v("Admob", "onRewardedVideoAdClosed");
        }

        public void onRewarded(RewardItem item) {
            reward = true;
            Log.v("Admob", "onRewarded");
        }

        public void onRewardedVideoAdLeftApplication() {
            Log.v("Admob", "onRewardedVideoAdLeftApplication");
        }

        public void onRewardedVideoAdFailedToLoad(int i) {
            Log.v("Admob: ", "Rewarded video failed with error: " + i);
            // The network error is reported to the app as a no-internet message; other codes only
            // retry.
            if(i == AdRequest.ERROR_CODE_NETWORK_ERROR){
               adManagerListener.onRewardedVideoFailedToLoad(mContext.getString(R.string.no_internet));
            }
            // Counts 60000 ms with 30000 ms ticks that do nothing; only onFinish acts, so each
            // failure schedules one retry a minute later.
            new CountDownTimer(60000L, 30000L) {

                @Override
                public void onTick(long millisUntilFinished) { }

                @Override
                public void onFinish(){
                    loadRewardedVideoAd();
                }
            }.start();
        }

        public void onRewardedVideoCompleted() {
            Log.v("Admob", "onRewardedVideoCompleted");
        }
    }

    /**
     * Clearing instance lets a later constructor call build a fresh manager; the rewarded ad is
     * destroyed with the stored activity.
     */
    public void exitApp(){
        instance = null;
        if (mRewardedVideoAd!= null)
            mRewardedVideoAd.destroy(activityUnityAd);
    }

    /**
     * Pause and Resume forward the activity lifecycle to the rewarded ad when it exists.
     */
    public void Pause(){
        if(mRewardedVideoAd!= null)
            mRewardedVideoAd.pause(activityUnityAd);
    }
    public void Resume(){
        if(mRewardedVideoAd!= null)
            mRewardedVideoAd.resume(activityUnityAd);
    }

    public void Destroy(){
        if(mRewardedVideoAd!= null)
            mRewardedVideoAd.destroy(activityUnityAd);
    }
}
