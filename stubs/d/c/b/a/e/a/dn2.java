package d.c.b.a.e.a;

import d.c.b.a.a.x.b_2;

/** Stand-in for the Google Mobile Ads "initialisation unavailable" status under its short name. */
public class dn2 extends b_2 {
    public dn2(ym2 manager) {
    }
}
