package d.c.b.a.e.a;

import d.c.b.a.a.x.c_2;

/** Stand-in for the Google Mobile Ads "initialisation unavailable" report under its short name. */
public class an2 implements Runnable {
    public final ym2 manager;
    public final c_2 listener;

    public an2(ym2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
