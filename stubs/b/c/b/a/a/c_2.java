package b.c.b.a.a;

import android.content.Context;

import b.c.b.a.e.a.d2;
import b.c.b.a.e.a.gw1;

/** Ad stand-in: the native ad loader. A load hands its loaded-listener one blank native ad. */
public class c_2 {

    public final Context context;
    public final gw1 builder;

    public c_2(Context context, gw1 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(d request) {
        if (builder.loadedListener != null) {
            builder.loadedListener.listener.a(new d2());
        }
    }
}
