package d.c.b.b.g;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/** Stand-in for the material library's bottom-sheet dialog under its short name: a dialog at the bottom. */
public class c_2 extends Dialog {
    /** The sheet's behaviour. */
    public a d;

    public c_2(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Makes the behaviour. */
    public a d() {
        if (d == null) {
            d = new a();
        }
        return d;
    }
}
