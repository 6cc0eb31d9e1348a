/*
 * Reads a whole response body into memory on the calling thread and never throws to its caller.
 * Every failure becomes null, and the finally block always disconnects, even after an early
 * return.
 */
package photo.editor.bigprofilephoto.video.maker;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET, run from the screens' background tasks.
 */
public class HttpClient {

    /**
     * Returns the body as text, or null when the fetch fails (no connection, or a status other
     * than 2xx).
     */
    public String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Integer division groups statuses by their first digit: 200 or 204 give 2 and go on,
            // while 301 gives 3 and 404 gives 4, and both return null before the body is read.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns how many bytes it filled, up to 8192, or -1 at the end of the stream;
            // only those n bytes are copied, so a short last read adds no stale bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the response names.
            return body.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            Log.e("HttpClient", "Fetch failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
