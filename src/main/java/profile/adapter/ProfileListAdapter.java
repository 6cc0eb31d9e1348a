/*
 * RecyclerView adapter for ProfileItem rows showing username, full name and avatar. Each bind
 * attaches a ProfileItemClickListener that carries the row position and calls back through the
 * listener field set from outside. The items list is kept by reference, so changes to it show
 * after the adapter is notified.
 */
package profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import photo.editor.bigprofilephoto.video.maker.R;
import profile.model.ProfileItem;

import java.util.List;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder>{

    /**
     * Used as the Glide context for avatar loads in onBindViewHolder.
     */
    public Context context;
    public List<ProfileItem> items;
    /**
     * Not set in this class; it stays null until assigned from outside, and clicks are ignored
     * while it is null.
     */
    public ProfileClickCallback listener;

    @Override
    //returns viewholder to bind (see below)
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item, parent, false);

        return new ProfileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        holder.usernameView.setText(items.get(position).getUsername());
        holder.fullNameView.setText(items.get(position).fullName);

        Glide.with(context).load(items.get(position).imageUrl).into(holder.avatarView);
        // A new click listener is made on each bind and keeps the position passed to that bind.
        holder.itemView.setOnClickListener(new ProfileItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // items must be non-null, or this throws when the RecyclerView asks for the count.
        return items.size();
    }

    public ProfileListAdapter(List<ProfileItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Looks up the three row views once per inflated row, so binds reuse them without searching
     * again.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView usernameView;
        public TextView fullNameView;

        public ProfileViewHolder(View v) {
            super(v);

            usernameView = (TextView) v.findViewById(R.id.rec_item_name);
            fullNameView = (TextView) v.findViewById(R.id.rec_item_full_name);

            avatarView = (ImageView) v.findViewById(R.id.rec_item_image);
        }

    }

    /**
     * Declares no methods; ProfileOpenListener adds onProfileClick, which ProfileItemClickListener
     * reaches by casting.
     */
    public interface ProfileClickCallback { }

}
