package d.c.b.a.e.a;

/** Stand-in for a Google Mobile Ads flag under its short name: a key and its default value. */
public class x<T> {
    public final String a;
    public final T b;

    public x(String key, T defaultValue) {
        a = key;
        b = defaultValue;
    }
}
