package a.a.k;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Stands in for three shortened helpers: androidx.core's NotificationCompat.getExtras, the
 * null check the libraries use, and (ad stand-in) the ad SDK's start, which has nothing to do.
 */
public class w {

    public static Bundle a(Notification notification) {
        return NotificationCompat.getExtras(notification);
    }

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
