/*
 * Row click handler that sends its stored position to the adapter's listener, cast to
 * ProfileOpenListener, which the listener must be. A null listener makes the click do nothing.
 */
package profile.adapter;

import android.view.View;

import app.listeners.ProfileOpenListener;

public class ProfileItemClickListener implements View.OnClickListener{

    public final ProfileListAdapter adapter;
    public final int position;

    public ProfileItemClickListener(ProfileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            ((ProfileOpenListener) adapter.listener).onProfileClick(position);
        }
    }

}
