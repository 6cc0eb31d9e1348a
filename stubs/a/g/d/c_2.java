package a.g.d;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Stands in for androidx.core's NotificationCompat.Action under its shortened name: the fields
 * the notification code reads.
 */
public class c_2 {
    public Bundle a;
    public f[] b;
    public boolean d;
    public int f;
    public int g;
    public CharSequence h;
    public PendingIntent i;
    public boolean showsUserInterface = true;

    public boolean a() {
        return showsUserInterface;
    }
}
