/*
 * that polls a condition, running the main looper and sleeping 20 ms between checks so background
 * threads can post their results, and fails after 20 s. shows compares the first pixel of an
 * ImageView's bitmap with the first pixel of StandInServer's picture for an address's path.
 */
package photo.editor.bigprofilephoto.video.maker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StandInServer;

/** Runs the main looper while the app's background work (tasks, Glide, the network) goes on. */
public final class WaitFor {

    public static void that(String what, BooleanSupplier done) {
        // The deadline is 20000 ms after the call; a condition that is already true returns at
        // once, without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives worker threads time to finish and post to the main looper before
                // the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the view shows the stand-in server's picture at that address. */
    public static boolean shows(ImageView view, String address) {
        // Until a bitmap drawable is set, the answer is false, so that() keeps waiting.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        try {
            int colour = ImageIO.read(new ByteArrayInputStream(StandInServer.picture(URI.create(address).getPath()))).getRGB(0, 0);
            // Only pixel 0,0 is compared, so pictures that differ only elsewhere count as the
            // same.
            return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
