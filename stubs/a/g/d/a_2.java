package a.g.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stands in for androidx.core's ActivityCompat under its shortened name. */
public class a_2 {

    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
