/*
 * Walks the home screen through a round trip: the privacy link, then the start button into the
 * editor. It leaves the editor by confirming its dialog. Finally it reads NajTimAdManager's
 * private fireRateCounter by reflection to check that one back call was counted.
 */
package com.example.logomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.example.logomaker.activities.EditActivity;
import com.example.logomaker.activities.MainActivity;
import com.example.logomaker.activities.PrivacyPolicyActivity;
import com.example.logomaker.managers.NajTimAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheEditor() throws Exception {
        // Clears the shared singleton so counts from other tests in the same JVM do not leak in.
        NajTimAdManager.instance = null;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Robolectric only records the started intent, so the privacy screen is built separately
        // below and driven through its own lifecycle.
        main.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pausing here and resuming after the policy screen closes mimics the real back stack, so
        // MainActivity.onResume runs again.
        home.pause();
        ActivityController<PrivacyPolicyActivity> policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        policy.get().onBackPressed();
        policy.pause().stop().destroy();
        home.resume();

        main.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        editor.onBackPressed();
        // Answers yes on the editor's leave dialog; the idle that follows runs what the click
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // back on the home screen the app is in the foreground again: showAd(Back = "1") counts
        Field counter = NajTimAdManager.class.getDeclaredField("fireRateCounter");
        counter.setAccessible(true);
        // Only the second slot should have counted a call; the first stays zero.
        assertArrayEquals(new int[]{0, 1}, (int[]) counter.get(NajTimAdManager.getInstance()));
    }
}
