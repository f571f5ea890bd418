package d.c.b.a.e.a;

/** Stand-in for the Google Mobile Ads client registry under its short name: holds the flag reader. */
public class kk2 {
    public static final kk2 j = new kk2();

    public final g0 f = new g0();
}
