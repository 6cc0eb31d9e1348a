/*
 * Builds Activity_Policy online and offline. Online, the address handed to the WebView is checked,
 * and back finishes after the interstitial. Offline, onCreate toasts about the connection and back
 * finishes without waiting. No server is started, since only the address given to the WebView is
 * checked.
 */
package photo.editor.bigprofilephoto.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void onlineThePolicyLoadsAndBackFinishesThroughTheInterstitial() {
        Activity_Policy policy = Robolectric.buildActivity(Activity_Policy.class).setup().get();
        // The shadow WebView's last loaded URL is compared as one whole string.
        assertEquals("https://www.appvendor.example/AppStudio/PrivacyPolicy/photovideo_privacy_policy.html",
                shadowOf(policy.webView).getLastLoadedUrl());

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
        // interstitialAd.a() reading false after back is what this test treats as the ad having
        // been shown.
        assertTrue("the interstitial was shown", !policy.interstitialAd.a());
    }

    @Test
    public void offlineItToastsAndBackFinishesAtOnce() {
        // The network is cleared before the screen is built, so its onCreate sees no connection.
        HomeTest.goOffline();
        Activity_Policy policy = Robolectric.buildActivity(Activity_Policy.class).setup().get();
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }
}
