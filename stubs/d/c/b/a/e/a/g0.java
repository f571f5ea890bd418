package d.c.b.a.e.a;

/** Stand-in for the Google Mobile Ads flag reader under its short name: each flag keeps its default. */
public class g0 {
    public <T> T a(x<T> flag) {
        return flag.b;
    }
}
