/*
 * The override of a takes the delivered ad object, inflates a fresh ad_unified view with no
 * parent, lets the activity's populateAdView fill it, and makes that view the placeholder's only
 * child.
 */
package app;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import b.c.b.a.a.n.j;
import photo.editor.bigprofilephoto.video.maker.Activity_Check_Profile;
import photo.editor.bigprofilephoto.video.maker.R;

/**
 * Shows the profile screen's native ad, once loaded, in the screen's ad placeholder.
 */
public class NativeAdLoadedListener implements j.a_2 {

    public final Activity_Check_Profile activity;

    public NativeAdLoadedListener(Activity_Check_Profile activity) {
        this.activity = activity;
    }

    @Override
    public void a(j nativeAd) {
        // The placeholder is looked up and stored on the activity here, so adContainerView stays
        // unset until a first ad arrives, and each later arrival looks it up again.
        activity.adContainerView = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateAdView(nativeAd, adView);
        // Clearing first means a second delivery replaces the earlier ad view instead of stacking
        // beside it.
        activity.adContainerView.removeAllViews();
        activity.adContainerView.addView(adView);
    }

}
