/*
 * The override of a builds a new request through d.a_2 and passes that request's a field to the a
 * method of Home's interstitialAd.a_5; the listener keeps nothing but the activity.
 */
package profile;

import photo.editor.bigprofilephoto.video.maker.Activity_Home;

/**
 * Home's interstitial listener: when the ad closes, the next one is requested.
 */
public class HomeAdListener extends b.c.b.a.a.b_2 {

    public final Activity_Home activity;

    public HomeAdListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2().a();
        activity.interstitialAd.a_5.a(adRequest.a);
    }

}
