package a.g.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import java.util.List;

/**
 * Stands in for androidx.core's action-to-Bundle helpers (NotificationCompatJellybean, not public
 * there) under their shortened name.
 */
public class e {

    public static Bundle a(Notification.Builder builder, NotificationCompat.Action action) {
        builder.addAction(action.icon, action.title, action.actionIntent);
        return new Bundle(action.getExtras());
    }

    public static Bundle a(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        bundle.putBundle("extras", new Bundle(action.getExtras()));
        bundle.putBoolean("showsUserInterface", action.getShowsUserInterface());
        bundle.putInt("semanticAction", action.getSemanticAction());
        return bundle;
    }

    /** The non-null extras by their index, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> extrasList) {
        SparseArray<Bundle> result = null;
        for (int i = 0; i < extrasList.size(); i++) {
            if (extrasList.get(i) != null) {
                if (result == null) {
                    result = new SparseArray<>();
                }
                result.put(i, extrasList.get(i));
            }
        }
        return result;
    }
}
