/*
 * The override of a starts Home from the splash and then finishes the splash, so the splash does
 * not stay beneath Home on the back stack.
 */
package profile;

import android.content.Intent;

import photo.editor.bigprofilephoto.video.maker.Activity_Home;
import photo.editor.bigprofilephoto.video.maker.Activity_Splash;

/**
 * The splash interstitial's listener: when the ad closes, Home opens and the splash finishes.
 */
public class SplashAdListener extends b.c.b.a.a.b_2 {

    public final Activity_Splash activity;

    public SplashAdListener(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startActivity(new Intent(activity, Activity_Home.class));
        activity.finish();
    }

}
