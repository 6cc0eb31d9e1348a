package b.c.b.a.a;

import android.os.Bundle;

/** Ad stand-in: an ad request; a holds its parameters. */
public class d {

    public final Bundle a = new Bundle();

    /** The request's builder. */
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
