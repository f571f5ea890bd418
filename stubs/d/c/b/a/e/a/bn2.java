package d.c.b.a.e.a;

import android.content.Context;

/** Stand-in for the Google Mobile Ads initialisation-complete callback under its short name. */
public class bn2 implements Runnable {
    public final ym2 manager;

    public bn2(ym2 manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.f();
    }
}
