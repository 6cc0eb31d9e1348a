package a.g.d;

/** Stands in for androidx.core's RemoteInput under its shortened name; the code only names it. */
public class f {
}
