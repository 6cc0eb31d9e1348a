package a.a.k;

import android.content.Context;

/**
 * Ad stand-in: two shortened helpers of the ad SDK, the null check its ad loader's builder makes
 * and the SDK's start, which has nothing to do.
 */
public class w {

    public static Object b(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    /** The ad SDK's start with the app id: the ad stand-in needs no start. */
    public static void b(Context context, String appId) {
    }
}
