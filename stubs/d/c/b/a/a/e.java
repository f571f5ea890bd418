package d.c.b.a.a;

/** Stand-in for the Google Mobile Ads ad request under its short name. */
public class e {
    public e(a builder) {
    }

    /** The request builder. */
    public static class a {
    }
}
