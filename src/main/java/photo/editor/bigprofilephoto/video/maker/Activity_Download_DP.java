/*
 * Shows a full-size picture for a username and saves it to the public Downloads folder through the
 * system download manager, then posts a notice when its list of queued downloads becomes empty.
 * onCreate reads the intent extras: for type "dp" a background task asks a remote endpoint for an
 * HD picture URL and stores it in profilePictureHdUrl, otherwise the given link is shown at once.
 * Tapping the download card goes through the storage permission check, which calls startDownload
 * either immediately or from onRequestPermissionsResult after a grant. startDownload enqueues a
 * request and records its id in pendingDownloadIds, and the receiver registered in onCreate
 * removes ids as downloads complete.
 */
package photo.editor.bigprofilephoto.video.maker;

import a.a.k.w;
import a.g.d.e;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import profile.PolicyAdListener;

import b.c.b.a.a.h;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Download_DP extends AppCompatActivity
{
    /**
     * Created and configured in onCreate; onBackPressed checks it before deciding whether to
     * finish.
     */
    public h interstitialAd;
    public CardView downloadCardView;
    public DownloadManager downloadManager;
    /**
     * Id returned by the latest enqueue; each new download overwrites it, so only
     * pendingDownloadIds holds every outstanding id.
     */
    public long downloadId;
    public Uri downloadUri;
    /**
     * Ids queued by startDownload and not yet reported complete; the receiver removes entries and
     * posts the notice once it is empty.
     */
    public ArrayList<Long> pendingDownloadIds;
    /**
     * Written by ProfileFetchTask on a background thread and read on the main thread; while it is
     * null, both startDownload and onPostExecute fall back to the "link" extra.
     */
    public String profilePictureHdUrl;
    public ImageView fullHdImage, backImage;

    public Activity_Download_DP() {
        this.profilePictureHdUrl = null;
        this.pendingDownloadIds = new ArrayList<Long>();
    }

    /**
     * Enqueues one download of the chosen image into a subfolder of Downloads named after the app,
     * and records its id so the receiver can tell when every queued download is done.
     */
    public final void startDownload() {
        Toast.makeText(this, "Downloading Starting...", Toast.LENGTH_SHORT).show();
        String url;
        // A "post" always uses the link extra; any other type uses the HD URL only once the fetch
        // has set it, and otherwise also falls back to the link.
        if (this.getIntent().getExtras().getString("type").equals("post") || this.profilePictureHdUrl == null) {
            url = this.getIntent().getExtras().getString("link");
        }
        else {
            url = this.profilePictureHdUrl;
        }
        this.downloadUri = Uri.parse(url);
        final DownloadManager.Request request = new DownloadManager.Request(this.downloadUri);
        // Both network types are allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // With roaming disallowed, the system holds the transfer while the device is roaming
        // instead of running it.
        request.setAllowedOverRoaming(false);
        final String username = this.getIntent().getExtras().getString("username");
        final Date time = Calendar.getInstance().getTime();
        // The name joins the username, a timestamp and ".jpg", e.g. user "anna" gives
        // anna_IMG_<year>_<short month name>_<day>_<hh>_<mm>_<ss>.jpg; hh is the 12-hour field,
        // and the month text follows the default locale.
        final String fileName = username + "_IMG_" + new SimpleDateFormat("yyyy_MMM_dd_hh_mm_ss").format(time) + ".jpg";
        request.setTitle(fileName);
        request.setDescription("Downloading " + fileName);
        request.setVisibleInDownloadsUi(true);
        // The path is relative to the public Downloads directory, so the file is placed in a
        // folder named after the app's name string.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + this.getString(R.string.app_name) + "//" + fileName);
        // enqueue returns straight away with the id that the completion broadcast will carry; the
        // transfer itself runs in the system service, not in this activity.
        this.downloadId = this.downloadManager.enqueue(request);
        Log.e("OUT", "" + this.downloadId);
        // The receiver also runs on the main thread, so it cannot handle this download's
        // completion before the id is added here.
        this.pendingDownloadIds.add(this.downloadId);
    }

    /**
     * Request code 0 ties the permission request to onRequestPermissionsResult, which starts the
     * download after a grant; the rationale branch only adds a toast before making the same
     * request.
     */
    public final void requestStorageAndDownload() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.startDownload();
        }
        else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "We Need Permission to Download Content", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
        }
        else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
        }
    }
    /**
     * Finishes only when interstitialAd.a() returns false; when it returns true, a_5.c() is called
     * instead and the activity is not closed here.
     */
    public void onBackPressed() {
        if(interstitialAd.a()){
            interstitialAd.a_5.c();
        }else{
            finish();
        }
    }
    /**
     * Sets up ads, views, the download manager and the completion receiver, then picks how to load
     * the image from the "type" extra.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_download_dp);
        w.b(this,getResources().getString(R.string.app_id));
        final AdView mBannerAd = (AdView)this.findViewById(R.id.google_ad_banner);
        mBannerAd.a(new b.c.b.a.a.d.a_2().a());
        interstitialAd = new h(this);
        interstitialAd.a(getString(R.string.full_ad));
        interstitialAd.a(new PolicyAdListener(this));
        b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
        backImage=findViewById(R.id.img_back);
        // The back arrow goes through onBackPressed, so it follows the same check as the system
        // back key.
        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();            }
        });
        this.fullHdImage = (ImageView)this.findViewById(R.id.img_full_hd);
        this.downloadCardView = (CardView)this.findViewById(R.id.card_view_btn_download_dp);
        // The manager has to be set before the download
        // card can be clicked and reach startDownload.
        this.downloadManager = (DownloadManager)this.getSystemService(DOWNLOAD_SERVICE);
        // Registered before any download can be queued, so completions are seen for as long as the
        // activity lives; onDestroy unregisters it.
        this.registerReceiver(this.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // For "dp" the picture appears only after the background fetch ends, because onPostExecute
        // prefers a parsed HD URL; any other type loads the link at once, with the app icon as a
        // placeholder until the image arrives.
        if (this.getIntent().getExtras().getString("type").equals("dp")) {
            new ProfileFetchTask().execute();
        }
        else {
            Glide.with(this).load(this.getIntent().getExtras().getString("link")).placeholder(R.drawable.icon128).into(this.fullHdImage);
        }

        // The click listener is set after downloadManager is assigned, so a tap never finds it
        // null.
        this.downloadCardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              requestStorageAndDownload();
            }
        });
    }

    /**
     * Pairs with registerReceiver in onCreate; downloads still queued keep running in the system
     * service, but their completions are no longer seen here and no notice is posted for them.
     */
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.downloadCompleteReceiver);
    }

    /**
     * Only request code 0 is handled; an empty grantResults, which Android delivers when the
     * request is interrupted, counts as a denial and shows the toast.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startDownload();
                    break;
                }
                Toast.makeText(this, "We need Permission to Download", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    /**
     * Created together with the activity, so onCreate registers and onDestroy unregisters the same
     * instance.
     */
    public BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver();

    /**
     * Inner receiver that works on the enclosing activity's pendingDownloadIds and posts the
     * completion notice.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        public void onReceive(final Context context, final Intent intent) {
            // A broadcast without the id extra yields -1; removing an id that is not in the list
            // leaves the list unchanged.
            final long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            Log.e("IN", completedId + "");
            // completedId is a primitive long, which cannot narrow to remove(int), so it is boxed
            // and remove(Object) drops the first equal Long by value.
            pendingDownloadIds.remove(completedId);
            // With two downloads queued, the first completion leaves one id and posts nothing, and
            // the second empties the list and posts one notice; an id not in the list also reaches
            // this check, so it notifies whenever the list is already empty.
            if (pendingDownloadIds.isEmpty()) {
                Log.e("INSIDE", completedId + "");
                notify(Activity_Download_DP.this);
            }
        }
        /**
         * Shows a toast and builds a "Download completed" notice by copying the fields of a blank
         * Notification into a platform builder, guarding each setter with the API level that added
         * it.
         */
        public  void notify(Context mContext) {

            ArrayList<NotificationCompat.Action> actions = new ArrayList<NotificationCompat.Action>();
            ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<NotificationCompat.Action>();

            // Apart from when, icon and stream type set below, this blank notification keeps its
            // zero and null defaults, and those values feed the builder calls that follow.
            Notification notification=new Notification();
            notification.when=System.currentTimeMillis();
            notification.audioStreamType=Notification.STREAM_DEFAULT;

            ArrayList<String> stringArrayList = new ArrayList<String>();
            notification.icon=R.drawable.icon128;
            CharSequence title = a.g.d.d.a(mContext.getString(R.string.app_name));
            CharSequence text = a.g.d.d.a("Download completed");
            Toast.makeText(Activity_Download_DP.this, "Downladed Complete", Toast.LENGTH_SHORT).show();

            final NotificationManager mNM = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
            assert mNM != null;

            List<Bundle> actionExtrasList = new ArrayList<Bundle>();
            Bundle extras = new Bundle();

            Bitmap largeIcon = null;

            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 a notice without an existing channel is dropped.
                mNM.createNotificationChannel(new NotificationChannel("download", mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                // The id given here must match the channel created just above, or the notice has
                // no channel to post to.
                builder = new Notification.Builder(mContext, "download");
            }
            else {
                builder = new Notification.Builder(mContext);
            }

            // All flags are zero on the blank notification, so ongoing, alert-once, auto-cancel
            // and full-screen all come out false; no content intent is set, so tapping the notice
            // opens nothing.
            builder.setWhen(notification.when)
                    .setSmallIcon(notification.icon, notification.iconLevel)
                    .setContent(notification.contentView)
                    .setTicker(notification.tickerText, null)
                    .setVibrate(notification.vibrate)
                    .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                    .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(notification.defaults)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentInfo(null)
                    .setContentIntent((PendingIntent)null)
                    .setDeleteIntent(notification.deleteIntent)
                    .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setLargeIcon(largeIcon)
                    .setNumber(0)
                    .setProgress(0, 0, false);

            // Before API 21 the sound is routed by stream type, here the default stream.
            // From 21 on, the audio attributes set below are used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(notification.sound, notification.audioStreamType);
            }

            // Priority and the action loop need Jelly Bean; on KitKat Watch and later each action
            // becomes a platform action, and on earlier levels its extras are collected and
            // attached when the notification is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setSubText( null)
                        .setUsesChronometer( false)
                        .setPriority(Notification.PRIORITY_DEFAULT);

                for(NotificationCompat.Action action1:actions){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

                        final int actionIcon = action1.icon;

                        final CharSequence actionTitle = action1.title;
                        final PendingIntent actionIntent = action1.actionIntent;

                        Notification.Action.Builder builder2 = new Notification.Action.Builder(actionIcon, actionTitle, actionIntent);

                        androidx.core.app.RemoteInput[] remoteInputs = action1.getRemoteInputs();
                        if (remoteInputs != null) {
                            final RemoteInput[] platformRemoteInputs = new RemoteInput[remoteInputs.length];
                            if (remoteInputs.length > 0) {
                                // remote inputs cannot be converted here; fails with a NullPointerException
                                throw null;
                            }
                            for (RemoteInput remoteInput : platformRemoteInputs) {
                                builder2.addRemoteInput(remoteInput);
                            }
                        }
                        Bundle bundle;

                        if (action1.getExtras() != null) {
                            bundle = new Bundle(action1.getExtras());
                        }
                        else {
                            bundle = new Bundle();
                        }

                        // Each value goes into the bundle under a support key and, where the
                        // platform has the setter, onto the action itself, so older and newer
                        // readers see the same value.
                        bundle.putBoolean("android.support.allowGeneratedReplies", action1.getAllowGeneratedReplies());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder2.setAllowGeneratedReplies(action1.getAllowGeneratedReplies());
                        }
                        bundle.putInt("android.support.action.semanticAction", action1.getSemanticAction());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            builder2.setSemanticAction(action1.getSemanticAction());
                        }
                        bundle.putBoolean("android.support.action.showsUserInterface", action1.getShowsUserInterface());
                        builder2.addExtras(bundle);
                        builder.addAction(builder2.build());
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        actionExtrasList.add(e.a(builder, action1));
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Makes the time given to setWhen visible on the notice.
                    builder.setShowWhen(true);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !stringArrayList.isEmpty()) {
                        extras.putStringArray("android.people", stringArrayList.toArray(new String[stringArrayList.size()]));
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setLocalOnly(false)
                        .setGroup(null)
                        .setGroupSummary(false)
                        .setSortKey(null);
            }

            Bundle carExtras;
            // Lollipop and later set the sound with audio attributes here; car extensions are
            // built only when invisible actions exist, and they are stored under the same key in
            // both carExtras and extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory( null)
                        .setColor(Notification.COLOR_DEFAULT)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setPublicVersion(null)
                        .setSound(notification.sound, notification.audioAttributes);
                for(String str:stringArrayList){
                    builder.addPerson(str);
                }
                if (invisibleActions.size() > 0) {
                    carExtras = new Bundle();
                    Bundle carExtensions = carExtras.getBundle("android.car.EXTENSIONS");
                    if (carExtensions == null) {
                        carExtensions = new Bundle();
                    }
                    Bundle invisibleActionsBundle = new Bundle();
                    for (int index = 0; index < invisibleActions.size(); index++) {
                        invisibleActionsBundle.putBundle(Integer.toString(index), e.a(invisibleActions.get(index)));
                    }
                    carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
                    carExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                    extras.putBundle("android.car.EXTENSIONS", carExtensions);
                }
                else {
                    carExtras = null;
                }
            }
            else {
                carExtras = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later, carExtras replaces the builder's extras, and null is passed when
                // there are no invisible actions.
                builder.setExtras(carExtras)
                        .setRemoteInputHistory((CharSequence[]) null);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                        .setShortcutId(null)
                        .setTimeoutAfter(0L)
                        .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                // TextUtils.isEmpty(null) is true, so the negated test is false and the calls that
                // silence sound, lights and vibration do not run.
                if (!TextUtils.isEmpty(null)) {
                    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                }
            }

            Notification finalNotification;
            // Extras are attached by API level: N and later build directly, KitKat Watch sets
            // extras first, KitKat also adds action extras as a sparse array, Jelly Bean merges
            // into the built notification, and older levels use getNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                finalNotification = builder.build();
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setExtras(extras);
                finalNotification = builder.build();
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SparseArray<Bundle> actionExtras = e.a(actionExtrasList);
                if (actionExtras != null) {
                    extras.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                }
                builder.setExtras(extras);
                finalNotification = builder.build();
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finalNotification = builder.build();
                // copy only the extras the built notification does not already carry
                Bundle notificationExtras = NotificationCompat.getExtras(finalNotification);
                // When a key is in both bundles, it is dropped from the copy, so the value the
                // builder already wrote is kept.
                Bundle missingExtras = new Bundle(extras);
                for (String key : extras.keySet()) {
                    if (notificationExtras.containsKey(key)) {
                        missingExtras.remove(key);
                    }
                }
                notificationExtras.putAll(missingExtras);
                SparseArray<Bundle> actionExtras = e.a(actionExtrasList);
                if (actionExtras != null) {
                    NotificationCompat.getExtras(finalNotification).putSparseParcelableArray("android.support.actionExtras", actionExtras);
                }
            }
            else {
                finalNotification = builder.getNotification();
            }

            // A fixed id of 455 means each new completion notice replaces the previous one instead
            // of stacking.
            mNM.notify(455, finalNotification);
        }
    }

    /**
     * Looks up the HD URL off the main thread, then on the main thread loads whichever URL is
     * available into fullHdImage.
     */
    public class ProfileFetchTask extends AsyncTask<Void, Void, Void>
    {
        public Void doInBackground(final Void... params) {
            // The username extra is appended to the endpoint path; a null response leaves
            // profilePictureHdUrl null, so the link extra is used instead.
            final String response = new HttpClient().fetch("https://api.grambox.app/get-instadp/" + Activity_Download_DP.this.getIntent().getExtras().getString("username"));
            if (response != null) {
                try {
                    // getString throws when the key is missing or the body is not JSON; that is
                    // caught here, so the field stays null and the fallback applies.
                    Activity_Download_DP.this.profilePictureHdUrl = new JSONObject(response).getString("profile_picture_hd");
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
            RequestManager requestManager;
            String url;
            // AsyncTask runs onPostExecute only after doInBackground returns, so any value parsed
            // there is visible here; the two branches differ only in the URL they load.
            if (Activity_Download_DP.this.profilePictureHdUrl != null) {
                requestManager = Glide.with(Activity_Download_DP.this);
                url = Activity_Download_DP.this.profilePictureHdUrl;
            }
            else {
                requestManager = Glide.with(Activity_Download_DP.this);
                url = Activity_Download_DP.this.getIntent().getExtras().getString("link");
            }
            requestManager.load(url).placeholder(R.drawable.icon128).into(Activity_Download_DP.this.fullHdImage);
        }
    }
}
