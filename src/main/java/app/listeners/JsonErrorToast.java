/*
 * Runnable that shows a long toast with the message of a JSONException from a
 * DownloadDPActivity.UserSearchTask, using the task's outer activity as context; a Toast needs a
 * Looper thread, so this is posted to the UI thread.
 */
package app.listeners;

import android.widget.Toast;

import org.json.JSONException;

import photo.editor.bigprofilephoto.video.maker.activity.DownloadDPActivity;

public class JsonErrorToast implements Runnable{

    public final DownloadDPActivity.UserSearchTask parentTask;
    public final JSONException error;

    public JsonErrorToast(DownloadDPActivity.UserSearchTask task, JSONException jsonException) {
        this.parentTask = task;
        this.error = jsonException;
    }

    @Override
    public void run() {
        //Show error when deserializing of json fails
        Toast.makeText(this.parentTask.outer, "Json parsing error: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

}
