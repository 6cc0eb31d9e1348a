package photo.editor.bigprofilephoto.video.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.editor.bigprofilephoto.video.maker.Activity_Check_Profile;
import photo.editor.bigprofilephoto.video.maker.R;
import photo.editor.bigprofilephoto.video.maker.WaitFor;
import server.StandInServer;

/** Search profiles by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchProfilesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public DownloadDPActivity search(String name) {
        DownloadDPActivity activity = Robolectric.buildActivity(DownloadDPActivity.class).setup().get();
        activity.searchInput.setText(name);
        shadowOf(activity).setCurrentFocus(activity.searchInput);
        return activity;
    }

    @Test
    public void matchesAreListedAndATapOpensTheProfile() {
        DownloadDPActivity activity = search("NAT");
        activity.searchButton.performClick();
        WaitFor.that("the results", () -> activity.resultsLayout.getVisibility() == View.VISIBLE);

        assertEquals(2, activity.resultsRecycler.getAdapter().getItemCount());
        activity.resultsRecycler.measure(0, 0);
        activity.resultsRecycler.layout(0, 0, 480, 800);
        View row = activity.resultsRecycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("natalie.rivers", ((TextView) row.findViewById(R.id.rec_item_name)).getText().toString());
        assertEquals("Natalie Rivers", ((TextView) row.findViewById(R.id.rec_item_full_name)).getText().toString());
        WaitFor.that("the avatar", () -> WaitFor.shows(row.findViewById(R.id.rec_item_image), "https://scontent.cdninstagram.com/v/natalie.rivers.png"));

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Check_Profile.class.getName(), started.getComponent().getClassName());
        assertEquals("natalie.rivers", started.getStringExtra("key"));
        assertTrue("the interstitial was shown and then loaded again", activity.interstitialAd.a());
    }

    @Test
    public void anEmptyFieldToastsAndSearchesNothing() {
        DownloadDPActivity activity = search("");
        activity.searchButton.performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void aNameThatMatchesNobodyShowsTheSorryLayout() {
        DownloadDPActivity activity = search("nobody-like-this");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WaitFor.that("the sorry layout", () -> activity.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertFalse(activity.users.size() > 0);
    }

    @Test
    public void eachSearchReplacesTheLastOne() {
        DownloadDPActivity activity = search("NAT");
        activity.searchButton.performClick();
        WaitFor.that("the results", () -> activity.resultsLayout.getVisibility() == View.VISIBLE);
        activity.resultsRecycler.measure(0, 0);
        activity.resultsRecycler.layout(0, 0, 480, 800);

        activity.searchInput.setText("Natalie Rivers");
        activity.searchButton.performClick();
        assertTrue("the cleared list was announced to the list", activity.resultsRecycler.hasPendingAdapterUpdates());
        WaitFor.that("the one match", () -> activity.resultsRecycler.getAdapter().getItemCount() == 1);
        assertEquals("natalie.rivers", activity.users.get(0).username);

        activity.searchInput.setText("Nature Rivers");
        activity.searchButton.performClick();
        WaitFor.that("the sorry layout", () -> activity.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.resultsLayout.getVisibility());
    }
}
