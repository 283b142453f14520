/*
 * Shows the privacy policy screen with tappable links and sends the back button through an
 * interstitial ad. onCreate makes this activity the ad manager's listener. onBackPressed asks for
 * placement "0", and onInterstitialClose finishes the screen when that same placement closes. If
 * no ad is shown, back finishes at once. onResume and onPause keep the static inApp flag true only
 * while this screen is in the foreground.
 */
package com.example.logomaker.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.example.logomaker.R;
import com.example.logomaker.managers.NajTimAdManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class PrivacyPolicyActivity extends Activity implements NajTimAdManager.AdManagerListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installs MultiDex before super.onCreate, so classes from secondary dex files can be
        // loaded for the rest of setup.
        MultiDex.install(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        new NajTimAdManager(this, false);
        // The null check guards the listener registration, and this registration is what lets
        // onInterstitialClose below finish the screen.
        if (NajTimAdManager.getInstance() != null)
            NajTimAdManager.getInstance().setAdManagerListener(this);

        TextView privacyBody = findViewById(R.id.txtPrivacyPolicyBody);
        // LinkMovementMethod makes link spans in the text clickable; without it the links still
        // render but taps do nothing.
        privacyBody.setMovementMethod(LinkMovementMethod.getInstance());

        TextView privacyLink = findViewById(R.id.txtPrivacyPolicyLink);
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is shown, the activity finishes once it is closed
        if (NajTimAdManager.getInstance() == null || !NajTimAdManager.getInstance().showAd("0"))
            finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NajTimAdManager.inApp = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NajTimAdManager.inApp = true;
    }

    @Override
    public void onBannerFailedToLoad() { }

    @Override
    public void onBannerLoaded() { }

    @Override
    public void onBannerClicked() { }

    @Override
    public void onInterstitialShow(String placementId) { }

    @Override
    public void onInterstitialClicked(String placementId) { }

    @Override
    public void onInterstitialLoaded(String placementId) { }

    /**
     * Only placement "0", the one requested in onBackPressed, closes the screen; any other
     * placement leaves it open.
     */
    @Override
    public void onInterstitialClose(String placementId) {
        if (placementId.equalsIgnoreCase("0")) {
            finish();
        }
    }

    @Override
    public void onRewardedVideoClosed(String placementId, boolean reward) { }

    @Override
    public void onRewardedVideoEnds(String placementId, boolean reward) { }

    @Override
    public void onRewardedVideoLoaded(boolean loaded) { }

    @Override
    public void onRewardedVideoFailedToLoad(String placementId) { }

    @Override
    public void onNativeClicked() { }

    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) { }
}
