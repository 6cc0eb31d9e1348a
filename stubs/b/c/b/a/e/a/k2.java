package b.c.b.a.e.a;

import b.c.b.a.a.n.j;

/** Ad stand-in: wraps the listener told of each loaded native ad. */
public class k2 {

    public final j.a_2 listener;

    public k2(j.a_2 listener) {
        this.listener = listener;
    }
}
