package d.c.b.b.g;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the material library's bottom-sheet dialog fragment under its short name. */
public class d_2 extends c.k.a.c_2 {
    @Override
    public Dialog Y(Context context) {
        return new c_2(context);
    }
}
