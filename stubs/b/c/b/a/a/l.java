package b.c.b.a.a;

/** Ad stand-in: video options. */
public class l {

    public final boolean startMuted;

    public l(a_2 builder, Object unused) {
        this.startMuted = builder.a;
    }

    /** The options' builder; a starts the video muted. */
    public static class a_2 {
        public boolean a = true;
    }
}
