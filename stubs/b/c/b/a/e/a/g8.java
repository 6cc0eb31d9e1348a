package b.c.b.a.e.a;

/** Ad stand-in: the mediation adapter creator a native ad loader is built with; it holds nothing. */
public class g8 {
}
