package b.c.b.a.a.n;

import b.c.b.a.a.k;

/** Ad stand-in: a native ad and its assets. */
public abstract class j {

    public abstract String a();      // advertiser

    public abstract String b();      // body

    public abstract String c();      // call to action

    public abstract String d();      // headline

    public abstract String e();      // price

    public abstract Double f();      // star rating

    public abstract String g();      // store

    public abstract k h();           // video controller

    /** Told when a native ad has loaded. */
    public interface a_2 {
        void a(j nativeAd);
    }
}
