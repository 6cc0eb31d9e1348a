package b.b.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/** Stands in for Glide's entry point (Glide.with) under its shortened name. */
public class c_2 {

    public static k a(Activity activity) {
        return new k(Glide.with(activity));
    }

    public static k d(Context context) {
        return new k(Glide.with(context));
    }
}
