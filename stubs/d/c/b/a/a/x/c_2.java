package d.c.b.a.a.x;

/** Stand-in for the Google Mobile Ads initialisation listener under its short name. */
public interface c_2 {
    void a(b_2 status);
}
