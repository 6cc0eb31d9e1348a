/*
 * Opens Activity_Check_Profile with a username under key and waits for its fetch from
 * StandInServer. A full profile fills the text views, the picture and the native ad, and leads on
 * to the download screen. A page missing a key toasts the JSON error, and an unknown user toasts
 * that no data came. The count formatter is tested on its own.
 */
package photo.editor.bigprofilephoto.video.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** View a profile. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public Activity_Check_Profile open(String username) {
        Intent intent = new Intent().putExtra("key", username);
        // setup runs the lifecycle through to resumed, which starts the fetch; the helper returns
        // without waiting for it.
        return Robolectric.buildActivity(Activity_Check_Profile.class, intent).setup().get();
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheProfileWithAnAdAndOpensTheDownload() {
        Activity_Check_Profile activity = open("nature.lens");
        // The username view is filled only after the fetch, so it marks when the page is ready.
        WaitFor.that("the profile", () -> text(activity.usernameView).equals("nature.lens"));

        assertEquals("Nature Lens", text(activity.nameView));
        assertEquals("Landscapes and wildlife, one frame a day.", text(activity.bioView));
        assertEquals("940", text(activity.postsView));
        // The follower count arrives already shortened by formatCount, here to 2M.
        assertEquals("2M", text(activity.followersView));
        assertEquals("180", text(activity.followingView));
        // The picture loads separately from the text, so it is waited for on its own.
        WaitFor.that("the picture", () -> WaitFor.shows(activity.profileImageView, "https://scontent.cdninstagram.com/v/nature.lens.png"));

        UnifiedNativeAdView ad = (UnifiedNativeAdView) activity.adContainerView.getChildAt(0);
        assertEquals("Stand-in ad", text((TextView) ad.getHeadlineView()));
        // The body view is INVISIBLE but the icon view is GONE; the two are hidden differently, so
        // each is checked.
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());

        // The download intent carries the HD link rather than the displayed picture's link, with
        // the username and the dp type that DownloadPictureTest opens with.
        activity.btnDownload.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Download_DP.class.getName(), started.getComponent().getClassName());
        assertEquals("https://scontent.cdninstagram.com/v/nature.lens_hd.png", started.getStringExtra("link"));
        assertEquals("nature.lens", started.getStringExtra("username"));
        assertEquals("dp", started.getStringExtra("type"));
    }

    @Test
    public void aPageWhoseJsonLacksAKeyToastsTheJsonError() {
        Activity_Check_Profile activity = open("oscar.mendez");
        // A followers text of 0 shows that the failed parse left the counts empty; the toast text
        // comes through JsonErrorRunnable with the exception's message.
        WaitFor.that("the empty profile", () -> text(activity.followersView).equals("0"));
        assertEquals("Json parsing error: No value for biography", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownUserToastsThatNoDataCame() {
        Activity_Check_Profile activity = open("no.such.user");
        WaitFor.that("the empty profile", () -> text(activity.followersView).equals("0"));
        // An unknown user gives the no-data toast rather than the JSON one.
        assertEquals("Couldn't get Data from server. Check Connection for possible errors!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countsAreShortenedToThousandsMillionsAndBillions() {
        // Without setup, onCreate never runs, so no fetch starts; formatCount needs no views.
        Activity_Check_Profile activity = Robolectric.buildActivity(Activity_Check_Profile.class).get();
        assertEquals("0", activity.formatCount(0));
        assertEquals("999", activity.formatCount(999));
        // Shortening truncates rather than rounds: 1999 gives 1K and 999999 gives 999K, not 2K or
        // 1M.
        assertEquals("1K", activity.formatCount(1999));
        assertEquals("999K", activity.formatCount(999999));
        assertEquals("1M", activity.formatCount(1000000));
        assertEquals("999M", activity.formatCount(999999999));
        // 2000000000 still fits in an int, whose maximum is 2147483647, and reaches the billions
        // step as 2B.
        assertEquals("2B", activity.formatCount(2000000000));
    }
}
