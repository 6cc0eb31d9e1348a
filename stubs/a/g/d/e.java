package a.g.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

/**
 * Stands in for androidx.core's action-to-Bundle helpers (NotificationCompatJellybean, not public
 * there) under their shortened name.
 */
public class e {

    public static Bundle a(Notification.Builder builder, c_2 action) {
        builder.addAction(action.g, action.h, action.i);
        return new Bundle(action.a == null ? Bundle.EMPTY : action.a);
    }

    public static Bundle a(c_2 action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.g);
        bundle.putCharSequence("title", action.h);
        bundle.putParcelable("actionIntent", action.i);
        bundle.putBundle("extras", action.a == null ? new Bundle() : new Bundle(action.a));
        bundle.putBoolean("showsUserInterface", action.a());
        bundle.putInt("semanticAction", action.f);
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
