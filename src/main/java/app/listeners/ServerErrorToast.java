/*
 * Runnable that shows a fixed long toast about failing to get server data, using the search task's
 * outer activity as context; like any Toast, it must run on a Looper thread.
 */
package app.listeners;

import android.widget.Toast;

import photo.editor.bigprofilephoto.video.maker.activity.DownloadDPActivity;

public class ServerErrorToast implements Runnable {

    public final DownloadDPActivity.UserSearchTask parentTask;

    public ServerErrorToast(DownloadDPActivity.UserSearchTask task) {
        this.parentTask = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.parentTask.outer, "Couldn't get Data from server. Check Connection for possible errors!", Toast.LENGTH_LONG).show();

    }
}
