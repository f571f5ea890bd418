package c.k.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the support library's fragment manager: runs a committed add op by attaching the
 * dialog fragment, taking its view and showing it in the fragment's dialog.
 */
public class k {
    public final Activity activity;
    public final ArrayList<c_2> added = new ArrayList<>();

    public k(Activity activity) {
        this.activity = activity;
    }

    /** Runs a transaction's ops. */
    public void a(r transaction) {
        for (r.a op : transaction.a) {
            if (op.a == 1) {
                c_2 fragment = op.b;
                added.add(fragment);
                fragment.B(activity);
                View view = fragment.D(LayoutInflater.from(activity), null, null);
                fragment.b0 = fragment.Y(activity);
                fragment.b0.setContentView(view);
                fragment.b0.show();
            }
        }
    }

    /** The added fragment with this tag, or null. */
    public c_2 b(String tag) {
        for (c_2 fragment : added) {
            if (tag.equals(fragment.x)) {
                return fragment;
            }
        }
        return null;
    }
}
