/*
 * Runs a profile search screen. A non-empty query, from the search button or the keyboard's search
 * action, hides the keyboard, empties the shown list, shows the loading layout and starts a
 * UserSearchTask. The task fetches a JSON reply off the main thread and turns each entry of its
 * users array into a ProfileItem. Back on the main thread, it either shows the no-result layout or
 * puts a fresh ProfileListAdapter over its results. The click handlers and the finished tasks
 * share the users field.
 */
package photo.editor.bigprofilephoto.video.maker.activity;

import a.a.k.w;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b.a.a.d;
import b.c.b.a.a.h;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.bigprofilephoto.video.maker.HttpClient;
import photo.editor.bigprofilephoto.video.maker.R;
import profile.adapter.ProfileListAdapter;
import app.listeners.DownloadAdController;
import app.listeners.JsonErrorToast;
import app.listeners.ProfileOpenListener;
import app.listeners.ServerErrorToast;
import profile.model.ProfileItem;

/**
 * Searches remote profiles by the typed name and lists the matches. Each task collects its
 * results in its own list, which becomes users, the list shown, when the task finishes. Each new
 * search clears the shown list before its task starts.
 */
public class DownloadDPActivity extends AppCompatActivity {
    public ImageView backButton,searchButton;
    public h interstitialAd;
    public EditText searchInput;
    public LinearLayout loadingLayout,noResultLayout;
    public LinearLayout resultsLayout;
    public RecyclerView resultsRecycler;
    /**
     * After a search finishes, this is the same list object the adapter holds. Clearing it in the
     * search handlers therefore empties the adapter's data as well, which is why they must notify
     * the adapter.
     */
    public List<ProfileItem> users = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_profile);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the result
        // layouts keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        w.b(DownloadDPActivity.this, getResources().getString(R.string.app_id));
        ((AdView) findViewById(R.id.google_ad_banner)).a(new d.a_2().a());
        // interstitialAd gets the full_ad string resource and a DownloadAdController bound to this
        // activity before the load call below.
        interstitialAd = new h(DownloadDPActivity.this);
        interstitialAd.a(getString(R.string.full_ad));
        interstitialAd.a(new DownloadAdController(DownloadDPActivity.this));
        // Load the interstitial with a freshly built request
        interstitialAd.a_5.a(new d.a_2().a().a);

        resultsRecycler = findViewById(R.id.recyclerview);

        searchInput = findViewById(R.id.editText);

        loadingLayout = findViewById(R.id.ll_loading);
        noResultLayout = findViewById(R.id.ll_sorry);
        resultsLayout = findViewById(R.id.ll_recycler);

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchButton = findViewById(R.id.img_search);
        searchButton.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                // Only the button warns on an empty query. The keyboard path below ignores an
                // empty field without a message.
                if (searchInput.getText().toString().isEmpty()) {
                    Toast.makeText(DownloadDPActivity.this, "Please Enter Name", Toast.LENGTH_LONG).show();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The token comes from the currently focused view, so a view must hold focus when
                // this runs.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Clearing first keeps an earlier search's entries off the screen while this one
                // runs, and the list is told so.
                users.clear();
                if (resultsRecycler.getAdapter() != null) {
                    resultsRecycler.getAdapter().notifyDataSetChanged();
                }
                // Only the no-result layout from an earlier empty search is hidden. resultsLayout
                // stays as it was, now showing an empty list, until the task ends.
                noResultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                // Each search starts its own task and leaves any earlier one running. Whichever
                // task finishes last sets users and decides what is shown.
                new UserSearchTask().execute();
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action with non-empty text is handled. Any other action, or
                // an empty field, returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !(searchInput.getText().toString().isEmpty())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    users.clear();
                    if (resultsRecycler.getAdapter() != null) {
                        resultsRecycler.getAdapter().notifyDataSetChanged();
                    }
                    noResultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    new UserSearchTask().execute();
                    handled = true;
                }
                return handled;
            }
        });
    }

    public class UserSearchTask extends AsyncTask<Void, Void, Void> {
        public final DownloadDPActivity outer = DownloadDPActivity.this;
        // Filled on the background thread only, and handed to the main thread in onPostExecute.
        public final List<ProfileItem> found = new ArrayList<>();

        public UserSearchTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // The field text is read on the background thread and appended to the URL encoded.
            String response = new HttpClient().fetch("https://www.instagram.com/web/search/topsearch/?context=blended&query=" + Uri.encode(searchInput.getText().toString()));
            // The whole reply, or null, goes to the error log on every search.
            Log.e("DP Fragment", "Response from url: " + response);
            // A null response means the fetch failed. found stays empty, so the no-result layout
            // follows the error toast.
            if (response != null) {
                try {
                    // The reply must be an object holding a users array. A missing key throws
                    // here, before any entry is read, so found stays empty.
                    JSONArray usersArray = new JSONObject(response).getJSONArray("users");
                    for (int i = 0; i < usersArray.length(); i++) {
                        JSONObject item = usersArray.getJSONObject(i);
                        // These values are discarded, but getString still throws if position, pk
                        // or mutual_followers_count is absent. Each entry therefore needs those
                        // keys to be accepted.
                        item.getString("position");
                        JSONObject obj = item.getJSONObject("user");
                        ProfileItem user = new ProfileItem();
                        String username = obj.getString("username");
                        obj.getString("pk");
                        String fullName = obj.getString("full_name");
                        String imageUrl = obj.getString("profile_pic_url");
                        obj.getString("mutual_followers_count");
                        user.username = username;
                        user.fullName = fullName;
                        user.imageUrl = imageUrl;
                        found.add(user);
                    }
                } catch (JSONException e) {
                    Log.e("DP Fragment", "Json parsing error: " + e.getMessage());
                    // doInBackground runs off the main thread, so the toast runnable is posted to
                    // it.
                    runOnUiThread(new JsonErrorToast(this, e));
                }
            } else {
                Log.e("DP Fragment", "Couldn't get json from server.");
                runOnUiThread(new ServerErrorToast(this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // found is assigned by reference rather than copied, so from here on users, found and
            // the new adapter all hold one list.
            users = found;
            // Empty covers a failed fetch, a parse failure at or before the first entry, and a
            // reply with no users.
            if (users.isEmpty()) {
                loadingLayout.setVisibility(View.GONE);
                resultsLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                // Every non-empty result installs a new layout manager and adapter instead of
                // updating the previous adapter.
                resultsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                ProfileListAdapter adapter = new ProfileListAdapter(users, getApplicationContext());
                resultsRecycler.setAdapter(adapter);
                loadingLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                resultsLayout.setVisibility(View.VISIBLE);
                // The listener is attached only after the adapter is set, and it receives this
                // task, whose outer field points back to the activity.
                adapter.listener = new ProfileOpenListener(this);
            }
        }
    }

}
