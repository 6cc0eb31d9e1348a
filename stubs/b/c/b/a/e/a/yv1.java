package b.c.b.a.e.a;

import android.content.Context;

/** Ad stand-in: where the code gets a native ad loader's builder (yv1.i.b_4.a(...)). */
public class yv1 {

    public static final yv1 i = new yv1();

    public final Client b_4 = new Client();

    public static class Client {
        public gw1 a(Context context, String adUnitId, g8 adapterCreator) {
            return new gw1(context, adUnitId);
        }
    }
}
