package d.c.b.a.e.a;

import android.content.Context;

import d.c.b.a.a.x.b_2;
import d.c.b.a.a.x.c_2;

import java.util.ArrayList;

/** Stand-in for the Google Mobile Ads initialisation manager under its short name. */
public class ym2 {
    public static ym2 instance;

    /** The lock. */
    public final Object b = new Object();
    /** Initialising, initialised. */
    public boolean d_4, e;
    /** The listeners waiting for initialisation. */
    public final ArrayList<c_2> a_4 = new ArrayList<>();
    /** The settings manager. */
    public vl2 c;
    /** The status when initialisation is unavailable. */
    public b_2 h;

    public static synchronized ym2 e() {
        if (instance == null) {
            instance = new ym2();
        }
        return instance;
    }

    /** The initialisation status. */
    public b_2 a() {
        return h != null ? h : new b_2();
    }

    /** The SDK version. */
    public String b() {
        return "1.0.0";
    }

    /** Makes the settings manager. */
    public void d(Context context) {
        if (c == null) {
            c = new vl2();
        }
    }

    /** Marks initialisation done and calls each waiting listener once. */
    public void f() {
        ArrayList<c_2> listeners;
        synchronized (b) {
            d_4 = false;
            e = true;
            listeners = new ArrayList<>(a_4);
            a_4.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(a());
        }
    }

    /** The settings manager's callback. */
    public class a {
        public a(Object unused) {
        }
    }
}
