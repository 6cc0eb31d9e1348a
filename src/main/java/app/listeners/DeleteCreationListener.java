/*
 * Click handler for one creation in the list; it keeps the adapter and row position it was built
 * with and opens a YES/NO dialog on the adapter's context. YES deletes the file at that position
 * in owner.paths and asks the hosting MyCreationActivity to refresh. NO only cancels the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import photo.editor.bigprofilephoto.video.maker.activity.MyCreationActivity;

public class DeleteCreationListener implements View.OnClickListener{

    public final MyCreationActivity.CreationAdapter owner;
    public final int position;

    public DeleteCreationListener(MyCreationActivity.CreationAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on owner.context, which must be an Activity window context for
        // show() to work; the same context is cast to MyCreationActivity below.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.owner.context);

        alertDialog.setMessage("Are you sure you want delete this?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The path is read from the adapter's list when YES is pressed, not when the
                // listener was made, so it uses the list as it stands then, indexed by the stored
                // position.
                File file = new File(owner.paths.get(position));

                // A file that is already gone is skipped, and the refresh below runs in either
                // case.
                if (file.exists()) {
                    file.delete();
                }

                ((MyCreationActivity) owner.context).refreshCreations();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }
}
