/*
 * Opens the privacy policy screen with a fresh ad manager and checks that its link texts are
 * clickable and that Back both starts an interstitial load and closes the screen.
 */
package com.example.logomaker.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.example.logomaker.R;
import com.example.logomaker.activities.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Before
    public void freshAdManager() {
        // Clears the singleton so the screen's manager is new and startedLoading begins false, not
        // carried over from an earlier test in the same JVM.
        NajTimAdManager.instance = null;
    }

    @Test
    public void linksAreClickableAndBackGoesThroughTheAdThenCloses() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        for (int id : new int[]{R.id.txtPrivacyPolicyBody, R.id.txtPrivacyPolicyLink}) {
            TextView text = activity.findViewById(id);
            assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
            CharSequence shown = text.getText();
            // Each of the two texts must carry at least one URLSpan, which LinkMovementMethod
            // turns into a tappable link.
            assertTrue(((Spanned) shown).getSpans(0, shown.length(), URLSpan.class).length > 0);
        }
        assertFalse(((TextView) activity.findViewById(R.id.txtPPLink)).getText() instanceof Spanned); // no dead link

        NajTimAdManager manager = NajTimAdManager.getInstance();
        assertFalse(manager.startedLoading);
        activity.onBackPressed();
        // placement "0" fires on every call: with no ad loaded it starts a load and the screen closes
        assertTrue(manager.startedLoading);
        assertTrue(activity.isFinishing());
    }
}
