package c.b.c;

import support.app.CompatActivity;

/** Stand-in for the support library's activity under its short name: a compat activity with a fragment host. */
public class h extends CompatActivity {
    /** The fragment controller; g.a.f is the fragment manager. */
    public final c.k.a.e g = new c.k.a.e(this);

    public a r() {
        return new a(getSupportActionBar());
    }
}
