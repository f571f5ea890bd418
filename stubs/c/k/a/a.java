package c.k.a;

/** Stand-in for the support library's back-stack record: a transaction committed on its manager. */
public class a extends r {
    public final k q;

    public a(k manager) {
        q = manager;
    }

    /** Commits the transaction. */
    public int d(boolean allowStateLoss) {
        q.a(this);
        return -1;
    }
}
