package c.k.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in for the support library's dialog fragment under its short name. */
public class c_2 extends Fragment {
    /** The tag. */
    public String x;
    /** The fragment manager. */
    public k r;
    /** Dismissed, shown by its owner. */
    public boolean d0, e0;
    /** The dialog. */
    public Dialog b0;
    public Context context;

    /** Attaches the fragment. */
    public void B(Context context) {
        this.context = context;
    }

    /** Makes the fragment's view. */
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Makes the fragment's dialog. */
    public Dialog Y(Context context) {
        return new Dialog(context);
    }

    /** Dismisses the dialog and removes the fragment. */
    public void X(boolean allowStateLoss, boolean fromOnDismiss) {
        if (d0) {
            return;
        }
        d0 = true;
        e0 = false;
        if (b0 != null) {
            b0.dismiss();
        }
        if (r != null) {
            r.added.remove(this);
        }
    }

    /** The attached context. */
    public Context j() {
        return context;
    }

    /** A string from the attached context. */
    public String w(int id) {
        return context.getString(id);
    }

    /** Starts an activity from the attached context. */
    public void W(Intent intent) {
        context.startActivity(intent);
    }
}
