/*
 * Branches once on interstitialAd.a(). When that is true, it calls c on interstitialAd.a_5 and
 * leaves the hand-off to that object's listener; when false, it starts Home and finishes the
 * splash itself. The runnable keeps no state, so each run branches afresh.
 */
package profile;

import android.content.Intent;

import photo.editor.bigprofilephoto.video.maker.Activity_Home;
import photo.editor.bigprofilephoto.video.maker.Activity_Splash;

/**
 * Runs when the splash time is up: shows the interstitial when it has loaded, whose listener then
 * goes on to Home; otherwise goes on to Home at once.
 */
public class SplashRunnable implements Runnable {

    public final Activity_Splash activity;

    public SplashRunnable(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.a_5.c();
        } else {
            activity.startActivity(new Intent(activity, Activity_Home.class));
            activity.finish();
        }
    }

}
