package b.c.b.a.e.a;

import android.graphics.drawable.Drawable;

import b.c.b.a.a.k;
import b.c.b.a.a.n.j;

/** Ad stand-in: the native ad the loader hands out, blank but for its headline. */
public class d2 extends j {

    /** The ad's icon; the stand-in's ads have none. */
    public Icon c;
    public final k video = new k();

    public static class Icon {
        public Drawable b_4;
    }

    @Override public String a() { return null; }
    @Override public String b() { return null; }
    @Override public String c() { return null; }
    @Override public String d() { return "Stand-in ad"; }
    @Override public String e() { return null; }
    @Override public Double f() { return null; }
    @Override public String g() { return null; }
    @Override public k h() { return video; }
}
