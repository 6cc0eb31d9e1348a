package b.c.b.a.b.l;

import android.util.Log;

/** Ad stand-in: the ad SDK's log. */
public class d {

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
