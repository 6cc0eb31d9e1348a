/*
 * Screen that shows one Instagram profile for the username passed in the "key" extra. onCreate
 * binds the views, builds a native ad loader with NativeAdLoadedListener and NativeAdListener, and
 * starts ProfileFetchTask. That task loads the profile page on a background thread, cuts the
 * embedded window._sharedData JSON out with extractBetween, and copies the user fields into the
 * shared profile object. onPostExecute then fills the views, shortening counts with formatCount.
 * The download button later forwards the HD picture URL and username from that same object to
 * Activity_Download_DP.
 */
package photo.editor.bigprofilephoto.video.maker;

import a.a.k.w;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.JsonErrorRunnable;
import app.NativeAdLoadedListener;

import b.c.b.a.a.k;
import b.c.b.a.a.n.j;
import b.c.b.a.e.a.av1;
import b.c.b.a.e.a.d2;
import b.c.b.a.e.a.g8;
import b.c.b.a.e.a.gw1;
import b.c.b.a.e.a.k2;
import b.c.b.a.e.a.s;
import b.c.b.a.e.a.yv1;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.NativeAdListener;
import profile.model.ProfileInfo;

public class Activity_Check_Profile extends AppCompatActivity {

    /**
     * Log tag used for the error logs in ProfileFetchTask.
     */
    public String tag = Activity_Check_Profile.class.getSimpleName();
    public ImageView profileImageView;
    public TextView usernameView;
    public TextView nameView;
    public TextView bioView;
    public TextView followersView;
    public TextView followingView;
    public TextView postsView;
    public CardView btnDownload;
    public ImageView backBtn;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute and in the download click. Until the fetch succeeds, it holds ProfileInfo's
     * defaults.
     */
    public ProfileInfo profile = new ProfileInfo();

    public FrameLayout adContainerView;

    // ad
    public final void populateAdView(j nativeAd, UnifiedNativeAdView adView) {
        // Each asset view is registered before any value is set, so the getters below return these
        // views. Every id must exist in the inflated ad layout, or the casts and setVisibility
        // calls below receive null.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        // Optional assets follow one pattern: a null value hides the view with INVISIBLE, which
        // keeps its space in the layout; otherwise the value is set and the view is shown.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((AppCompatTextView) adView.getCallToActionView()).setText(nativeAd.c());
        }
        // nativeAd must be a d2 for these casts. The icon is GONE where the other fields are
        // INVISIBLE.
        if (((d2) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((d2) nativeAd).c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }
        // f() returns a boxed number that is unboxed with floatValue, which is why the null check
        // must come first.
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is bound only after every asset view has been filled and its visibility set.
        adView.setNativeAd(nativeAd);

        k videoController = nativeAd.h();

        // When the controller's a() returns true, an anonymous k.a_2 is attached; its a() is
        // empty, so nothing happens when it is called.
        if (videoController.a()) {
            videoController.a(new k.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_check_profile);

        profileImageView = (ImageView) findViewById(R.id.profile_dp);
        usernameView = (TextView) findViewById(R.id.profile_username);
        nameView = (TextView) findViewById(R.id.profile_name);
        bioView = (TextView) findViewById(R.id.profile_bio);
        btnDownload = (CardView) findViewById(R.id.card_view_btn_download_dp);
        postsView = (TextView) findViewById(R.id.profile_posts);
        followersView = (TextView) findViewById(R.id.profile_follower);
        followingView = (TextView) findViewById(R.id.profile_following);

        w.b(this, getResources().getString(R.string.app_id));

        String nativeAdUnitId = getString(R.string.Native_ID);
        w.b((Object) this, (Object) "context cannot be null");
        // Each builder step below has its own try, so a RemoteException in one step is only logged
        // and the later steps still run.
        gw1 adLoaderBuilder = yv1.i.b_4.a(this, nativeAdUnitId, new g8());
        try {
            adLoaderBuilder.a(new k2(new NativeAdLoadedListener(this)));
        } catch (RemoteException e) {
            b.c.b.a.b.l.d.d("Failed to add google native ad listener", e);
        }

        b.c.b.a.a.l.a_2 videoOptionsBuilder = new b.c.b.a.a.l.a_2();
        // The flag is set on the builder before the options object is made from it; those options
        // then go into the native options builder's e field.
        videoOptionsBuilder.a = false;
        b.c.b.a.a.l videoOptions = new b.c.b.a.a.l(videoOptionsBuilder, null);
        b.c.b.a.a.n.c_2.a_2 builder = new b.c.b.a.a.n.c_2.a_2();
        builder.e = videoOptions;
        try {
            adLoaderBuilder.a(new s(builder.a()));
        } catch (RemoteException e2) {
            b.c.b.a.b.l.d.d("Failed to specify native ad options", e2);
        }
        try {
            adLoaderBuilder.b(new av1(new NativeAdListener(this)));
        } catch (RemoteException e3) {
            b.c.b.a.b.l.d.d("Failed to set AdListener.", e3);
        }
        // adLoader stays null if building throws, and then no request is sent.
        b.c.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new b.c.b.a.a.c_2(this, adLoaderBuilder.x0());
        // buildNativeAd
        } catch (RemoteException e4) {
            b.c.b.a.b.l.d.c("Failed to build AdLoader.", e4);
        }

        if (adLoader != null) {
            adLoader.a(new b.c.b.a.a.d.a_2().a());
        }
        // Ad code Ends Here

        new ProfileFetchTask().execute();

        // The click reads profile at tap time, so a tap before ProfileFetchTask finishes forwards
        // whatever ProfileInfo holds then.
        btnDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Activity_Check_Profile.this , Activity_Download_DP.class);
                Bundle bundle = new Bundle();
                bundle.putString("link", profile.profilePictureHdUrl);
                bundle.putString("username", profile.username);
                // "link", "username" and "type" are the extras handed to Activity_Download_DP; the
                // type here is always "dp".
                bundle.putString("type", "dp");
                intent.putExtras(bundle);
               startActivity(intent);

                // intent to Download Full DP
            }
        });

        backBtn = (ImageView) findViewById(R.id.img_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    // returns null when the page or either marker is missing
    public final String extractBetween(String data, String head, String tail) {
        if (data == null) {
            return null;
        }
        int h = data.indexOf(head);
        if (h < 0) {
            return null;
        }
        // The tail is searched from the head's start, so the first tail after the head is used.
        // The substring still begins with head, which replace then strips, together with any later
        // copies of head inside it. Example: data "xHEADabcTAILy", head "HEAD", tail "TAIL": h=1,
        // t=8, substring "HEADabc", result "abc".
        int t = data.indexOf(tail, h);
        if (t < 0) {
            return null;
        }
        return data.substring(h, t).replace(head, "");
    }

    /**
     * Network fetch and parsing run off the UI thread; onCreate executes one instance per screen.
     */
    public class ProfileFetchTask extends AsyncTask<Void, Void, Void> {

        public final Activity_Check_Profile outer = Activity_Check_Profile.this;

        @Override
        public Void doInBackground(Void... voids) {
            String page = "", data = "";
            String baseUrl = "https://www.instagram.com/";
            // The extras bundle and its "key" value must be present; a missing bundle throws on
            // the background thread.
            String username = getIntent().getExtras().getString("key");
            // The fetched page goes straight into extractBetween, which returns null for a null
            // page.
            page = new HttpClient().fetch(baseUrl + username + "/");

            // The JSON runs from just after the _sharedData assignment up to the ";</script>" that
            // ends that script block.
            data = extractBetween(page, "<script type=\"text/javascript\">window._sharedData = ", ";</script>");

            // A null here means the page or one of the markers was missing; a toast is posted in
            // place of parsing.
            if (data != null) {
                try {
                    JSONObject object = new JSONObject(data);
                    JSONArray array = object.getJSONObject("entry_data").getJSONArray("ProfilePage");

                    String biography = "";
                    int followers = 0;
                    int following = 0;
                    String fullname = "";
                    String pic_url = "";
                    String pic_url_hd = "";
                    String uname = "";
                    int posts = 0;

                    // Each pass overwrites the locals, so with several ProfilePage entries only
                    // the last one is kept. With an empty array, the defaults ("" and 0) are
                    // copied into profile.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject user = array.getJSONObject(i).getJSONObject("graphql").getJSONObject("user");

                        // get calls throw JSONException on a missing key. Because profile is
                        // written only after the loop, a failure leaves it unchanged.
                        biography = user.getString("biography");
                        followers = user.getJSONObject("edge_followed_by").getInt("count");
                        following = user.getJSONObject("edge_follow").getInt("count");
                        fullname = user.getString("full_name");
                        pic_url = user.getString("profile_pic_url");
                        pic_url_hd = user.getString("profile_pic_url_hd");
                        uname = user.getString("username");
                        posts = user.getJSONObject("edge_owner_to_timeline_media").getInt("count");
                    }

                    profile.username = uname;
                    profile.biography = biography;
                    profile.followersCount = followers;
                    profile.followingCount = following;
                    profile.fullName = fullname;
                    profile.profilePictureUrl = pic_url;
                    profile.profilePictureHdUrl = pic_url_hd;
                    profile.postsCount = posts;
                } catch (JSONException error) {
                    Log.e(tag, "Json parsing error: " + error.getMessage());
                    // The toast is posted through runOnUiThread because this runs on the
                    // background thread; onPostExecute still runs afterwards with the old profile
                    // values.
                    runOnUiThread(new JsonErrorRunnable(this, error));
                }
            }
            else {
                Log.e(tag, "Couldn't get json from server.");
                runOnUiThread(new NoDataToastRunnable());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, including after a failed fetch, so the
            // views may show ProfileInfo's defaults.
            super.onPostExecute(result);

            usernameView.setText(profile.getUsername());
            nameView.setText(profile.fullName);
            bioView.setText(profile.biography);
            postsView.setText(formatCount(profile.postsCount));
            followersView.setText(formatCount(profile.followersCount));
            followingView.setText(formatCount(profile.followingCount));

            // The normal-size picture URL is shown here, while the download button uses the HD
            // URL; icon128 is shown until the image loads.
            Glide.with(Activity_Check_Profile.this)
                    .load(profile.profilePictureUrl)
                    .placeholder(R.drawable.icon128)
                    .into(profileImageView);

        }

        public class NoDataToastRunnable implements Runnable {

            @Override
            public void run() {
                // The application context is used, so the toast does not depend on the activity's
                // window.
                Toast.makeText(getApplicationContext(), "Couldn't get Data from server. Check Connection for possible errors!", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Examples: 0 gives "0", 1999 gives "1K", 2500000 gives "2M". Division
     * truncates, and negatives fall into the first branch.
     */
    public final String formatCount(int count) {
        String result = "";
        if(count == 0) {
            return "0";
        }
        // Negative counts also land here and print unchanged, so -5 gives "-5".
        if(count <= 999) {
            result = Integer.toString(count);
        }
        else if(count >= 1000 && count <= 999999) {
            result = Integer.toString(count / 1000);
            result = result + 'K';
        }
        else if(count >= 1000000 && count <= 999999999) {
            result = Integer.toString(count / 1000000);
            result = result + 'M';
        }
        else if(count >= 1000000000) {
            result = Integer.toString(count / 1000000000);
            result = result + 'B';
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back behaves as the default and finishes the screen.
        super.onBackPressed();
    }

}
