/*
 * Splash screen: onCreate shows the layout, creates an ad object with SplashAdListener and issues
 * its request. It then schedules SplashRunnable on a main-thread Handler 8000 ms (8 seconds)
 * later, passing this activity.
 */
package photo.editor.bigprofilephoto.video.maker;

import a.a.k.w;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import b.c.b.a.a.d;
import b.c.b.a.a.h;

import profile.SplashAdListener;
import profile.SplashRunnable;

public class Activity_Splash extends AppCompatActivity {
  public boolean adRequested = false;
  public h interstitialAd;
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    w.b(this, getResources().getString(R.string.app_id));
    this.interstitialAd = new h(this);
    this.interstitialAd.a(getString(R.string.full_ad));
    d adRequest = new d.a_2().a();
    this.interstitialAd.a_5.a(adRequest.a);
    // Set right after the request is issued and before the listener is attached.
    this.adRequested = true;
    this.interstitialAd.a(new SplashAdListener(this));
    new Handler().postDelayed(new SplashRunnable(this), 8000);
  }

}
