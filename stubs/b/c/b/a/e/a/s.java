package b.c.b.a.e.a;

import b.c.b.a.a.n.c_2;

/** Ad stand-in: wraps the native ad options. */
public class s {

    public final c_2 options;

    public s(c_2 options) {
        this.options = options;
    }
}
