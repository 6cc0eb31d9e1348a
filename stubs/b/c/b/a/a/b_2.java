package b.c.b.a.a;

/** Ad stand-in: the ad listener. a() the ad closed, a(int) it failed to load, d() loaded. */
public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
