package d.c.b.a.e.a;

/** Stand-in for the Google Mobile Ads adapter creator under its short name. */
public class ya {
}
