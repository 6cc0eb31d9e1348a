package b.c.b.a.e.a;

import b.c.b.a.a.b_2;

/** Ad stand-in: wraps a native ad loader's ad listener. */
public class av1 {

    public final b_2 listener;

    public av1(b_2 listener) {
        this.listener = listener;
    }
}
