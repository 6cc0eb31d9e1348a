/*
 * Launches Activity_Splash with a launcher intent, then moves the main looper's clock forward in
 * two steps to pin the hand-off to Home at 8000 ms. The hand-off has not happened at 7900 ms and
 * has happened at 8000 ms. The last check reads interstitialAd.a() as false, which the test takes
 * as the interstitial having been shown on the way.
 */
package photo.editor.bigprofilephoto.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The launcher's splash goes on to Home after 8 s, through the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The README's start command runs this test: the app it starts goes on to call the web. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void splashOpensHomeAfterEightSeconds() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("photo.editor.bigprofilephoto.video.maker", Activity_Splash.class.getName());
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class, launch).setup().get();

        // idleFor advances the clock and runs only what falls due, so at 7900 ms the delayed
        // hand-off has not run and nothing has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 100 ms brings the total to exactly 8000 ms, the earliest time the hand-off may
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity_Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse("the interstitial was shown", splash.interstitialAd.a());
    }
}
