/*
 * Shows a policy page in a WebView, but only when isOnline() reports a connection; offline it
 * shows a toast, and neither the ad object nor webView is set up. When online, onCreate also
 * creates an ad object with PolicyAdListener. Back calls the ad's a_5.c() when the ad exists and
 * a() returns true, and finishes the activity otherwise.
 */
package photo.editor.bigprofilephoto.video.maker;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import b.c.b.a.a.d;

import profile.PolicyAdListener;

public class Activity_Policy extends Activity {
    public b.c.b.a.a.h interstitialAd;

    public WebView webView;
    public String policyUrl;
    public void onBackPressed() {
        // The null check is needed because an offline onCreate never creates interstitialAd, so
        // offline back always finishes.
        if (this.interstitialAd != null && this.interstitialAd.a()) {
            this.interstitialAd.a_5.c();
        } else {
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);

        policyUrl = new StringBuilder().append("https://www").append(".").append("appvendor").append(".example/").append("AppStudio").append("/").append("PrivacyPolicy").append("/").append("photovideo_privacy_policy.html").toString();
        if (isOnline()) {
            this.interstitialAd = new b.c.b.a.a.h(this);
            this.interstitialAd.a(getString(R.string.full_ad));
            this.interstitialAd.a(new PolicyAdListener(this));
            d adRequest = new d.a_2().a();
            this.interstitialAd.a_5.a(adRequest.a);
            webView = (WebView) findViewById(R.id.webView);
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to a browser.
            webView.setWebViewClient(new WebViewClient());
            // Wide viewport with overview mode starts the page zoomed out to the screen width;
            // zoom and built-in zoom controls let the user enlarge it.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(webView);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Ignores v and always loads policyUrl into the webView field, so it needs the online branch
     * of onCreate to have set webView first.
     */
    public void refreshWebView(View v) {
        webView.loadUrl(policyUrl);
    }
}
