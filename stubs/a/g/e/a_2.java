package a.g.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stands in for androidx.core's ContextCompat under its shortened name. */
public class a_2 {

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
