/*
 * Drives Activity_Home under Robolectric: its menu buttons and back while offline, its app grid
 * and native ad online against StandInServer, and the hidden grid offline. goOffline and started
 * are shared helpers, and PolicyTest uses goOffline too. started consumes one recorded start per
 * call, so its calls must follow the order of the clicks.
 */
package photo.editor.bigprofilephoto.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.editor.bigprofilephoto.video.maker.activity.DownloadDPActivity;
import photo.editor.bigprofilephoto.video.maker.activity.MyCreationActivity;
import server.StandInServer;

/** Home's menu, its app grid, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public static void goOffline() {
        // Clearing the active network info is how these tests make the app see no connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    public static String started(Activity_Home home) {
        // getNextStartedActivity removes and returns the oldest recorded start, or null when there
        // is none, in which case this line throws.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensItsScreensAndBackLeavesForTheExitScreen() {
        // Offline nothing is fetched, so the only started activities are the ones the clicks
        // cause.
        goOffline();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();

        home.findViewById(R.id.ic_search).performClick();
        // Search opens DownloadDPActivity from the activity package, not the Activity_Download_DP
        // screen.
        assertEquals(DownloadDPActivity.class.getName(), started(home));
        home.findViewById(R.id.ic_download).performClick();
        assertEquals(MyCreationActivity.class.getName(), started(home));
        assertTrue("the interstitial was shown and then loaded again", home.interstitialAd.a());

        // With checkActivities on, starting an intent that no installed activity resolves throws,
        // so the rate click takes its no-store path and toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        // Back starts the exit screen and also finishes Home.
        assertEquals(Activity_Exit.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void onlineTheGridListsTheOtherAppsAndOpensTheirStorePage() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // The link layout gains children only after the background fetch returns and the UI
        // updates, so the looper is run until then.
        WaitFor.that("the app grid", () -> home.linkLayout.getChildCount() > 0);

        GridView grid = home.findViewById(R.id.bottom_gridview);
        // The server lists two apps in no fixed order, so both orders are accepted and the later
        // checks use whichever came first.
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        View second = grid.getAdapter().getView(1, null, grid);
        String names = ((TextView) first.findViewById(R.id.bottom_name)).getText() + "," + ((TextView) second.findViewById(R.id.bottom_name)).getText();
        assertTrue(names, names.equals("Photo Collage,Video Maker") || names.equals("Video Maker,Photo Collage"));
        // NativeAdLoadedListener made the ad view the container's only child, with the headline
        // filled from the loaded ad.
        UnifiedNativeAdView ad = (UnifiedNativeAdView) home.adContainer.getChildAt(0);
        assertEquals("Stand-in ad", ((TextView) ad.getHeadlineView()).getText().toString());

        first.findViewById(R.id.app_lay).performClick();
        // Clicking an item's layout first asks for confirmation, naming that app in the dialog
        // message.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to open " + names.split(",")[0] + " in Google Play Store?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted, so the store start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The package follows the first name: with "Photo Collage" first it is
        // com.appvendor.photocollage, otherwise the video maker package.
        String pkg = names.startsWith("Photo") ? "com.appvendor.photocollage" : "com.appvendor.videomaker";
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, store.getDataString());

        // The ad text link opens the policy screen.
        home.findViewById(R.id.ad_txt).performClick();
        assertEquals(Activity_Policy.class.getName(), started(home));
    }

    @Test
    public void offlineTheGridIsHiddenAndNothingIsFetched() {
        goOffline();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // Offline, the grid stays hidden and responseBody is never set, showing that no fetch ran.
        assertEquals(View.GONE, home.linkLayout.getVisibility());
        assertNull(home.responseBody);
    }
}
