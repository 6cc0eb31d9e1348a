/*
 * Home's adContainer is a field set elsewhere, so it is not looked up here. Each delivered ad gets
 * a freshly inflated ad_unified view, which populateNativeAdView fills and which replaces every
 * earlier child.
 */
package profile;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import b.c.b.a.a.n.j;
import photo.editor.bigprofilephoto.video.maker.Activity_Home;
import photo.editor.bigprofilephoto.video.maker.R;

/**
 * Shows Home's native ad, once loaded, in the app grid's ad placeholder.
 */
public class NativeAdLoadedListener implements j.a_2 {

    public final Activity_Home activity;

    public NativeAdLoadedListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public void a(j nativeAd) {
        // No parent is given when inflating, so the view has no layout params until addView
        // supplies the container's defaults.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }

}
