package b.c.b.a.a;

/** Ad stand-in: a native ad's video controller. The stand-in's ads have no video. */
public class k {

    public a_2 callbacks;

    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** The video's callbacks; a() the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
