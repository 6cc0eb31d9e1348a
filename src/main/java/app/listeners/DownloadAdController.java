/*
 * Subclass of b_2 tied to one DownloadDPActivity; its no-argument a() builds a fresh request and
 * passes it to the activity's interstitialAd, while a(int) and d() do nothing.
 */
package app.listeners;

import photo.editor.bigprofilephoto.video.maker.activity.DownloadDPActivity;

public class DownloadAdController extends b.c.b.a.a.b_2 {

    public final DownloadDPActivity activity;

    public DownloadAdController(DownloadDPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        b.c.b.a.a.h interstitialAd = this.activity.interstitialAd;
        b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void d() {

    }

}
