/*
 * The override of a calls finish on whatever activity the listener was built with, so any screen
 * can use it; the listener holds only that reference.
 */
package profile;

import android.app.Activity;

/**
 * The interstitial listener of a screen whose back waits for the ad: when the ad closes, the
 * screen finishes.
 */
public class PolicyAdListener extends b.c.b.a.a.b_2 {

    public final Activity activity;

    public PolicyAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }

}
