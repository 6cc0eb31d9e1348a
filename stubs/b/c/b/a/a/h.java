package b.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

/**
 * Ad stand-in: an interstitial. Loading it makes it loaded; showing it reports it closed to its
 * listener at once and leaves it unloaded.
 */
public class h {

    public final Context context;
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;
    public final Controller a_5 = new Controller();

    public h(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    public class Controller {

        /** Loads an ad for the request. */
        public void a(Bundle request) {
            loaded = true;
        }

        /** Shows the loaded ad, which the stand-in closes at once. */
        public void c() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.a();
                }
            }
        }
    }
}
