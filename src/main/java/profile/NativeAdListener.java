/*
 * The override of a(int) only logs a warning tagged with the screen class's simple name and the
 * code it got; no view is touched.
 */
package profile;

import android.app.Activity;
import android.util.Log;

/**
 * The ad listener of a screen's native ad loader: a failed load leaves the placeholder empty.
 */
public class NativeAdListener extends b.c.b.a.a.b_2 {

    public final Activity activity;

    public NativeAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        Log.w(activity.getClass().getSimpleName(), "Native ad failed to load: " + errorCode);
    }

}
