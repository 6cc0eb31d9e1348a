/*
 * A click asks the adapter's outer activity to run shareToFacebook for this listener's row. The
 * listener is built from an adapter and a row index and keeps no other state.
 */
package photo.editor.bigprofilephoto.video.maker.listener;

import android.view.View;

import photo.editor.bigprofilephoto.video.maker.activity.MyCreationActivity;

/**
 * Click handler bound to one row; the position is fixed at construction and not re-read on click.
 */
public class FacebookShareClickListener implements View.OnClickListener {

    public final MyCreationActivity.CreationAdapter owner;
    /**
     * Final and copied at construction, so after a deletion shifts the rows, this listener still
     * names the old index until a new listener replaces it.
     */
    public final int position;

    public FacebookShareClickListener(MyCreationActivity.CreationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the adapter's outer activity.
        owner.outer.shareToFacebook(position);
    }

}
