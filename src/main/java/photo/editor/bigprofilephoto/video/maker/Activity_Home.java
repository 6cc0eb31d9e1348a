/*
 * Runs the home screen: onCreate wires the search, download and rate icons, sets up an ad object,
 * and starts ShuffleTask only when isOnline() reports a connection. ShuffleTask calls loadApps on
 * a background thread, which POSTs this app's package name to appListUrl and appends each JSON
 * entry except this app to apps. It then copies apps into shuffledApps in random order and sends
 * message 0 to uiHandler, or 99 on any exception. On the main thread uiHandler calls showApps for
 * a non-empty list, which inflates the link view, starts a native ad load and binds the list to a
 * grid through AppListAdapter. Tapping a grid item opens a confirm dialog whose Yes button opens
 * that app's Play Store page.
 */
package photo.editor.bigprofilephoto.video.maker;

import a.a.k.w;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import b.c.b.a.a.d;
import b.c.b.a.a.k;
import b.c.b.a.a.n.j;
import b.c.b.a.e.a.av1;
import b.c.b.a.e.a.d2;
import b.c.b.a.e.a.g8;
import b.c.b.a.e.a.gw1;
import b.c.b.a.e.a.k2;
import b.c.b.a.e.a.s;
import b.c.b.a.e.a.yv1;

import profile.HomeAdListener;
import profile.NativeAdListener;
import profile.NativeAdLoadedListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.bigprofilephoto.video.maker.activity.DownloadDPActivity;
import photo.editor.bigprofilephoto.video.maker.activity.MyCreationActivity;
import photo.editor.bigprofilephoto.video.maker.model.ExpandableHeightGridView;
import profile.model.ProfileDetails;

public class Activity_Home extends AppCompatActivity
{
    /**
     * Built in onCreate before ShuffleTask starts, because loadApps posts to it.
     */
    public String appListUrl;
    /**
     * This app's own package name, trimmed, rebuilt for each JSON entry so loadApps can skip the
     * entry that names this app.
     */
    public String selfPackageName;
    /**
     * Set to this activity in onCreate before ShuffleTask starts, since loadApps and showApps both
     * read it.
     */
    public Context appContext;
    /**
     * Hidden in onCreate when offline; showApps makes it visible and adds the inflated link view
     * to it.
     */
    public RelativeLayout linkLayout;
    @SuppressLint("NewApi")
    public String responseBody;

    /**
     * One holder field shared by all rows: getView points it at the row being bound and uses it
     * within that call only.
     */
    public ViewHolder currentHolder;
    /**
     * Set by showApps to the placeholder frame inside the newly inflated link view.
     */
    public FrameLayout adContainer;
    /**
     * Created in onCreate; the download click calls its a_5.c() only while a() returns true.
     */
    public b.c.b.a.a.h interstitialAd;

    /**
     * Appended to by loadApps on the background thread and read by ShuffleTask once loadApps
     * returns.
     */
    public ArrayList<ProfileDetails> apps = new ArrayList<>();
    /**
     * Replaced by each ShuffleTask run that finds apps, holding the same entries as apps in random
     * order; this is the list the grid shows.
     */
    public ArrayList<ProfileDetails> shuffledApps = new ArrayList<>();
    /**
     * Indexes of apps already drawn during a shuffle, used to reject repeated draws.
     */
    public ArrayList<Integer> shuffledIndexes;

    /**
     * Registers each asset view, then fills it from nativeAd. A null optional asset hides its
     * view. INVISIBLE keeps the layout space, while the icon is GONE so its space collapses.
     */
    public final void populateNativeAdView(j nativeAd, UnifiedNativeAdView adView) {
        // All asset views are registered and filled before setNativeAd is called at the end of the
        // method.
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
        // The icon is read through a cast to d2 and its field c, so a nativeAd that is not a d2
        // throws ClassCastException here.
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
        adView.setNativeAd(nativeAd);
        k videoController = nativeAd.h();
        if (videoController.a()) {
            videoController.a(new k.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there; message
     * 0 means ShuffleTask finished, and 99, sent on an exception, is ignored.
     */
    public Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // An empty or failed fetch leaves the link area as it was and creates no grid.
                if (shuffledApps.size() > 0) {
                    showApps(shuffledApps);
                }
            }
        }
    };

    /**
     * Keeps the same list it hands to ArrayAdapter, so getView and the click listeners look
     * entries up by grid position in the list the grid shows.
     */
    public class AppListAdapter extends ArrayAdapter<ProfileDetails> {
        public ArrayList<ProfileDetails> apps = new ArrayList<>(); //full app list
        public int itemLayoutRes;

        public Context context;

        public AppListAdapter(Context context, int itemLayoutRes, ArrayList<ProfileDetails> data) {
            super(context, itemLayoutRes, data);
            this.itemLayoutRes = itemLayoutRes;
            this.context = context;
            this.apps = data;
        }

        /**
         * New rows are inflated and their views looked up only when there is no recycled row; a
         * recycled row reuses the holder in its tag, so only the icon, name and click listener are
         * rebound.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                // The cast works because showApps passes appContext, which is this activity; any
                // other Context would throw ClassCastException.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(itemLayoutRes, parent, false);
                currentHolder = new ViewHolder();
                currentHolder.appIcon = (ImageView) row.findViewById(R.id.bottom_icon);
                currentHolder.appName = (TextView) row.findViewById(R.id.bottom_name);
                currentHolder.appLayout = (LinearLayout) row.findViewById(R.id.app_lay);
                row.setTag(currentHolder);
            } else {
                currentHolder = (ViewHolder) row.getTag();
            }
            ProfileDetails app = apps.get(position);

            // Glide loads the icon URL asynchronously into the recycled ImageView, tied to this
            // activity's lifecycle.
            Glide.with(Activity_Home.this).load(app.imageUrl).into(currentHolder.appIcon);
            // biography holds the app name, as loadApps stores AppName there.
            currentHolder.appName.setText(app.biography);
            // A new listener on every bind captures the current position, so a recycled row never
            // opens its previous app.
            currentHolder.appLayout.setOnClickListener(new AppItemClickListener(this, position));

            return row;
        }
    }

    public class AppItemClickListener implements View.OnClickListener {
        public final int position;
        public final AppListAdapter adapter;

        public AppItemClickListener(AppListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Create custom dialog object
            final AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Home.this, R.style.CustomDialogTheme);
            // Title and message both use biography, the app name from AppName.
            builder.setTitle(adapter.apps.get(position).biography);
            builder.setMessage("Do you want to open " + adapter.apps.get(position).biography + " in Google Play Store?");
            // The Yes handler reads the adapter and position back from this listener.
            builder.setPositiveButton("Yes", new PlayStoreDialogListener(this));
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Opens the store page for the package stored in fullName, trying the market scheme first.
     */
    public class PlayStoreDialogListener implements DialogInterface.OnClickListener {
        public PlayStoreDialogListener(AppItemClickListener appItemClickListener) {
            listener = appItemClickListener;
        }

        public final AppItemClickListener listener;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                Activity_Home.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + listener.adapter.apps.get(listener.position).fullName)));
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the web store page when no installed app handles the market
                // scheme.
                Activity_Home.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + listener.adapter.apps.get(listener.position).fullName)));
                dialog.dismiss();

            }
        }
    }

    /**
     * Caches the three view lookups of a row so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public ImageView appIcon;
        public LinearLayout appLayout;
        public TextView appName;
    }

    public class ShuffleTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                // loadApps appends to apps rather than replacing it.
                loadApps();
                // Shuffles by rejection: each step draws random indexes until one is unused, so
                // every entry appears exactly once. For 3 apps the draws 2, 2, 0, 1 give [apps[2],
                // apps[0], apps[1]], the second 2 being rejected.
                if (Activity_Home.this.apps.size() > 0) {
                    final Random random = new Random();
                    int nextIndex = 0;
                    // Fresh lists each run, so indexes from an earlier run do not block draws.
                    shuffledApps = new ArrayList<>(apps.size());
                    shuffledIndexes = new ArrayList<>(apps.size());

                    for (int i = 0; i < Activity_Home.this.apps.size(); i++) {
                        do {
                            nextIndex = random.nextInt(Activity_Home.this.apps.size());
                        } while (shuffledIndexes.contains(nextIndex));

                        shuffledIndexes.add(nextIndex);
                        ProfileDetails app = Activity_Home.this.apps.get(nextIndex);

                        shuffledApps.add(app);
                    }
                }
                // Sent even when apps is empty; uiHandler checks the size before showing anything.
                uiHandler.sendMessage(uiHandler.obtainMessage(0));
            } catch (Exception e) {
                // Any exception thrown inside this try, including from loadApps, becomes message
                // 99, which uiHandler ignores.
                uiHandler.sendMessage(uiHandler.obtainMessage(99));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        w.b(this, getResources().getString(R.string.app_id));
        this.interstitialAd = new b.c.b.a.a.h(this);
        this.interstitialAd.a(getString(R.string.full_ad));
        this.interstitialAd.a(new HomeAdListener(this));
        d adRequest = new d.a_2().a();
        this.interstitialAd.a_5.a(adRequest.a);


        // Assembled piece by piece and assigned before ShuffleTask starts below, as loadApps needs
        // it.
        appListUrl = new StringBuilder().append("https://www").append(".").append("appvendor").append(".example/").append("AppStudio").append("/").append("VideoMakerHome").append("/").append("videomakerhome.php").toString();
        ImageView search = (ImageView) findViewById(R.id.ic_search);
        ImageView download = (ImageView) findViewById(R.id.ic_download);
        ImageView rate = (ImageView) findViewById(R.id.rate);

        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Activity_Home.this, DownloadDPActivity.class);
                startActivity(i);
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // MyCreationActivity is started before a_5.c() is called, and only when a()
                // returns true.
                Intent i = new Intent(Activity_Home.this, MyCreationActivity.class);
                startActivity(i);
                if (interstitialAd.a()) {
                    interstitialAd.a_5.c();
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The rate icon opens this app's own store page; unlike a grid item, a failure
                    // shows a toast instead of opening a web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(Activity_Home.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
        // Must be set before the task starts, because loadApps reads appContext on the background
        // thread.
        appContext = this;
        // Offline, no fetch is made and the link area is hidden for the life of the screen.
        if (isOnline())
            new ShuffleTask().execute();
        else
            linkLayout.setVisibility(View.GONE);


    }

    /**
     * Called from uiHandler on the main thread with shuffledApps; each call adds another inflated
     * link view to linkLayout.
     */
    public final void showApps(ArrayList<ProfileDetails> apps) {
        if (apps.size() >= 0) {
            linkLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View linkView = inflater.inflate(R.layout.videoeditormixerzone_front_link_layout, null);
            linkLayout.addView(linkView);

            adContainer = (FrameLayout) linkView.findViewById(R.id.fl_adplaceholder);
            String nativeAdUnitId = getString(R.string.Native_ID);
            w.b((Object) this, (Object) "context cannot be null");
            gw1 adLoaderBuilder = yv1.i.b_4.a(this, nativeAdUnitId, new g8());
            NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
            try {
                adLoaderBuilder.a(new k2(adLoadedListener));
            } catch (RemoteException e) {
                b.c.b.a.b.l.d.d("Failed to add google native ad listener", e);
            }
            b.c.b.a.a.l.a_2 videoOptionsBuilder = new b.c.b.a.a.l.a_2();
            videoOptionsBuilder.a = false;
            b.c.b.a.a.l videoOptions = new b.c.b.a.a.l(videoOptionsBuilder, null);
            b.c.b.a.a.n.c_2.a_2 nativeOptionsBuilder = new b.c.b.a.a.n.c_2.a_2();
            nativeOptionsBuilder.e = videoOptions;
            b.c.b.a.a.n.c_2 nativeOptions = nativeOptionsBuilder.a();
            try {
                adLoaderBuilder.a(new s(nativeOptions));
            } catch (RemoteException e) {
                b.c.b.a.b.l.d.d("Failed to specify native ad options", e);
            }
            NativeAdListener nativeAdListener = new NativeAdListener(this);
            try {
                adLoaderBuilder.b(new av1(nativeAdListener));
            } catch (RemoteException e) {
                b.c.b.a.b.l.d.d("Failed to set AdListener.", e);
            }
            b.c.b.a.a.c_2 adLoader;
            try {
                adLoader = new b.c.b.a.a.c_2(this, adLoaderBuilder.x0());
            } catch (RemoteException e) {
                b.c.b.a.b.l.d.c("Failed to build AdLoader.", e);
                adLoader = null;
            }
            // Starts the native ad load with a freshly built request, before the grid is bound.
            adLoader.a(new d.a_2().a());

            final ExpandableHeightGridView gridView = (ExpandableHeightGridView) linkView.findViewById(R.id.bottom_gridview);

            TextView privacy_policy = (TextView) linkView.findViewById(R.id.ad_txt);
            privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Activity_Home.this, Activity_Policy.class));
                }
            });

            // The adapter receives the list passed in, shuffledApps, so the grid and its click
            // listeners index the same list.
            final AppListAdapter ladapter = new AppListAdapter(appContext, R.layout.videoeditormixerzone_front_item, apps);


            gridView.setAdapter(ladapter);


            gridView.setExpanded(true);
        }
    }


    /**
     * Does a blocking HTTP POST, so it must run off the main thread; ShuffleTask's doInBackground
     * calls it. The response must be a JSON object whose data array holds objects with AppName,
     * PkgName and AppIcon.
     */
    public final void loadApps() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(appListUrl);
//	     Add your data
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            // The server receives this app's package name as the form field packagename.
            nameValuePairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            try {
                // Execute HTTP Post Request
                HttpResponse response = client.execute(post);
                responseBody = EntityUtils.toString(response.getEntity());
            } catch (Exception e) {
                e.toString();
            }
            Log.i("Response : ", responseBody);
            // A body that is not valid JSON, or an entry missing a key, throws JSONException and
            // returns early; entries already appended stay in apps.
            JSONObject obj = new JSONObject(responseBody);
            JSONArray arr = obj.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                String name = item.getString("AppName");
                String pack_name = item.getString("PkgName");
                String icon = item.getString("AppIcon");


                selfPackageName = getApplicationContext().getPackageName();
                selfPackageName = selfPackageName.trim();
                // Skips this app itself: for data entries A, self, C, only A and C are added.
                if (!pack_name.equals(selfPackageName)) {
                    ProfileDetails app = new ProfileDetails();
                    app.biography = name;
                    app.fullName = pack_name;
                    app.imageUrl = icon;
                    apps.add(app);
                }
            }
        } catch (JSONException | IOException e2) {
            return;
        } finally {
            // Runs on every exit, including the early return, so the connection manager is always
            // shut down.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns false when there is no active network, checking for null first so the later calls
     * cannot hit a null. It also requires the network to be both available and connected, not just
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Back opens Activity_Exit and finishes this screen instead of leaving it on the back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Activity_Exit.class));
        finish();
    }

}
