/*
 * Built from the profile fetch task and the caught exception, it does nothing until run and then
 * shows one long toast. Both references are final, so the message shown is always the one caught
 * when the runnable was made.
 */
package app;

import android.widget.Toast;

import org.json.JSONException;

import photo.editor.bigprofilephoto.video.maker.Activity_Check_Profile;

/**
 * Runnable for runOnUiThread: the profile page's JSON could not be read.
 */
public class JsonErrorRunnable implements Runnable {

    public final Activity_Check_Profile.ProfileFetchTask parentTask;
    public final JSONException error;

    public JsonErrorRunnable(Activity_Check_Profile.ProfileFetchTask task, JSONException jsonException) {
        this.parentTask = task;
        this.error = jsonException;
    }

    @Override
    public void run() {
        // The toast's context is the task's outer activity. The text is the fixed prefix plus the
        // exception's own message, so a page missing its biography key reads "Json parsing error:
        // No value for biography".
        Toast.makeText(this.parentTask.outer, "Json parsing error: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

}
