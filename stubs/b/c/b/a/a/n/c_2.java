package b.c.b.a.a.n;

import b.c.b.a.a.l;

/** Ad stand-in: native ad options. */
public class c_2 {

    public final l videoOptions;

    public c_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    /** The options' builder; e holds the video options. */
    public static class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
