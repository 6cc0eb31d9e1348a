/*
 * Builds Activity_Download_DP under Robolectric with a picture link, a username and a type, and
 * waits until the HD picture it looks up appears. One test grants storage permission, downloads
 * and sees the completion notice; one refuses and sees a toast and no download; one presses back.
 * StandInServer is started once for the class, before any screen exists.
 */
package photo.editor.bigprofilephoto.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Download the profile picture. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPictureTest {

    /**
     * The HD address the screen should find; WaitFor.shows checks the displayed bitmap against the
     * server's picture at this address's path.
     */
    public static final String HD = "https://scontent.cdninstagram.com/v/nature.lens_hd.png";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public Activity_Download_DP open() {
        // These extras name the picture, its owner and the dp type, the same keys ViewProfileTest
        // sees the profile screen send.
        Intent intent = new Intent().putExtra("link", "https://scontent.cdninstagram.com/v/nature.lens.png")
                .putExtra("username", "nature.lens").putExtra("type", "dp");
        Activity_Download_DP activity = Robolectric.buildActivity(Activity_Download_DP.class, intent).setup().get();
        // The HD lookup and its picture end in the test that started them, not in the next one.
        WaitFor.that("the HD picture", () -> WaitFor.shows(activity.fullHdImage, HD));
        return activity;
    }

    public DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void showsTheHdPictureDownloadsItAndNotifies() {
        // The permission is granted before the click, so the download path is taken directly, with
        // no permission request as in the refused test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Download_DP activity = open();
        assertEquals(HD, activity.profilePictureHdUrl);

        activity.downloadCardView.performClick();
        // Exactly one queued request is expected, so a click that enqueued twice fails here.
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        // The request is fetched by the id the activity kept, which the completion broadcast below
        // also carries.
        DownloadManager.Request request = shadowOf(downloads()).getRequest(activity.downloadId);
        assertEquals(HD, shadowOf(request).getUri().toString());
        String title = shadowOf(request).getTitle().toString();
        // The title is the username, then _IMG_, then a varying middle, then .jpg; only the fixed
        // ends are checked.
        assertTrue(title, title.startsWith("nature.lens_IMG_") && title.endsWith(".jpg"));

        // Broadcasting completion with the activity's own id drives its receiver. The notice, id
        // 455, may be posted later, hence the wait.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadId));
        WaitFor.that("the notification", () -> shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(455) != null);
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(455);
        assertEquals("Download completed", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Big Profile Photo", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notice must name a channel, and that channel must be registered with the
        // notification manager, or these checks fail.
        assertNotNull("the notice names a channel", notification.getChannelId());
        assertNotNull("that channel exists", activity.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void aRefusedPermissionToastsAndDownloadsNothing() {
        Activity_Download_DP activity = open();
        activity.downloadCardView.performClick();
        // Without a grant, the click only requests the storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The denial is delivered by calling the result callback directly, with request code 0.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("We need Permission to Download", ShadowToast.getTextOfLatestToast());
        // A denial toasts and enqueues nothing.
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void backFinishesThroughTheInterstitial() {
        Activity_Download_DP activity = open();
        activity.onBackPressed();
        // Back finishes the screen, and afterwards interstitialAd.a() reads false, the state these
        // tests treat as the ad having been shown.
        assertTrue(activity.isFinishing());
        assertTrue(!activity.interstitialAd.a());
    }
}
