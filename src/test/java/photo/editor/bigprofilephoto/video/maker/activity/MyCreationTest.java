/*
 * Writes files into the Big Profile Photo folder under the public Downloads directory, then opens
 * MyCreationActivity to check the listing, the empty layout, deletion and sharing. The folder is
 * made before each test. row forces a measure and a layout so the RecyclerView has view holders to
 * read, and text reads one TextView of a row.
 */
package photo.editor.bigprofilephoto.video.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import photo.editor.bigprofilephoto.video.maker.R;

/** My creations. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    public File folder;

    @Before
    public void makeFolder() throws IOException {
        // As on a device, the public Downloads folder lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The folder these tests fill and the activity lists.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Big Profile Photo");
        folder.mkdirs();
    }

    public File picture(String name, int bytes) throws IOException {
        File file = new File(folder, name);
        // Each file holds the given number of zero bytes; only its size and name matter to the
        // list.
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    public MyCreationActivity open() {
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    public static View row(MyCreationActivity activity, int position) {
        // Measuring, then laying out at 480 by 2000, makes the RecyclerView bind rows; without
        // this, the view holder lookup returns null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 2000);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheJpgsOverOneKilobyteNewestNameFirst() throws IOException {
        // The 1536- and 2048-byte files are listed, while the 1024-byte one is left out, so
        // exactly 1 KB does not pass; the png is left out by its extension.
        picture("nature.lens_IMG_2026_Dec_01.jpg", 1536);
        picture("nature.lens_IMG_2026_Dec_02.jpg", 2048);
        picture("tiny_IMG.jpg", 1024);
        picture("other.png", 4096);
        MyCreationActivity activity = open();

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.noImageLayout.getVisibility());
        // Dec_02 comes first because names are sorted highest first.
        assertEquals("Name  :  nature.lens_IMG_2026_Dec_02.jpg", text(row(activity, 0), R.id.txtTitle));
        // 2048 / 1024 shows as 2 with no decimal, and 1536 / 1024 shows as 1.5.
        assertEquals("Size  :  2 KB", text(row(activity, 0), R.id.img_size));
        assertEquals("Size  :  1.5 KB", text(row(activity, 1), R.id.img_size));

        // Clicking the image opens the zoom dialog for that row.
        row(activity, 0).findViewById(R.id.iv_creationimage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertTrue(zoom.findViewById(R.id.iv_creationzoom) != null);
    }

    @Test
    public void anEmptyOrMissingFolderShowsTheEmptyLayout() {
        assertEquals(View.VISIBLE, open().noImageLayout.getVisibility());
        // Deleting the empty folder makes it missing, a case that still shows the empty layout.
        folder.delete();
        assertEquals(View.VISIBLE, open().noImageLayout.getVisibility());
    }

    @Test
    public void deleteRemovesThePictureOnYesOnly() throws IOException {
        // b_IMG sorts before a_IMG, so row 0 is the file this test deletes.
        File kept = picture("a_IMG.jpg", 2048);
        File deleted = picture("b_IMG.jpg", 2048);
        MyCreationActivity activity = open();

        row(activity, 0).findViewById(R.id.imgDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want delete this?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the file.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deleted.exists());

        row(activity, 0).findViewById(R.id.imgDelete).performClick();
        // The positive button deletes only that file, and the adapter drops to one item.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void shareToWhatsappSendsTheProviderAddressOrToastsWhenMissing() throws Exception {
        picture("a_IMG.jpg", 2048);
        MyCreationActivity activity = open();
        // With checkActivities on, a start that no activity resolves throws, so the first share
        // click finds no handler and toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        row(activity, 0).findViewById(R.id.imgWhats).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        // Registering an activity in com.whatsapp with a SEND filter for image types lets the
        // second click resolve.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        row(activity, 0).findViewById(R.id.imgWhats).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content address from the app's provider, not a file path.
        assertEquals("content", stream.getScheme());
        assertEquals("photo.editor.bigprofilephoto.video.maker.provider", stream.getAuthority());
    }
}
