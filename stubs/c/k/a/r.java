package c.k.a;

import java.util.ArrayList;

/** Stand-in for the support library's fragment transaction: a list of ops. */
public abstract class r {
    public final ArrayList<a> a = new ArrayList<>();

    /** One op: a command (1 is add) on a fragment. */
    public static final class a {
        public final int a;
        public final c_2 b;

        public a(int command, c_2 fragment) {
            a = command;
            b = fragment;
        }
    }

    /** Adds an op. */
    public void b(a op) {
        a.add(op);
    }
}
