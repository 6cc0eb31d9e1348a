/*
 * Callback for taps in the profile list: it reads the username at the tapped position from the
 * search task's outer activity, starts Activity_Check_Profile with it, and then calls
 * interstitialAd.a_5.c() when interstitialAd.a() returns true.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import photo.editor.bigprofilephoto.video.maker.Activity_Check_Profile;
import photo.editor.bigprofilephoto.video.maker.activity.DownloadDPActivity;
import profile.adapter.ProfileListAdapter;

public class ProfileOpenListener implements ProfileListAdapter.ProfileClickCallback {

    public final  DownloadDPActivity.UserSearchTask parentTask;

    public ProfileOpenListener(DownloadDPActivity.UserSearchTask task) {
        this.parentTask = task;
    }

    public void onProfileClick(final int position) {
        Intent intent = new Intent(this.parentTask.outer , Activity_Check_Profile.class);

        Bundle bundle = new Bundle();
        // The "key" extra must match the name that ProfileFetchTask in Activity_Check_Profile
        // reads the username from.
        bundle.putString("key", parentTask.outer.users.get(position).username);

        intent.putExtras(bundle);
        this.parentTask.outer.startActivity(intent);

        if (parentTask.outer.interstitialAd.a()) {
            parentTask.outer.interstitialAd.a_5.c();
        }
    }

}
