package d.c.b.a.a.x;

/** Stand-in for the Google Mobile Ads initialisation status under its short name. */
public class b_2 {
}
