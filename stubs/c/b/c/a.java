package c.b.c;

import android.app.ActionBar;

/** Stand-in for the support library's action bar under its short name: hands on to the platform's. */
public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void e() {
        bar.hide();
    }
}
