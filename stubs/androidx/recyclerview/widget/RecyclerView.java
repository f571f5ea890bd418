package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for AndroidX's RecyclerView: only its label for messages. */
public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context) {
        super(context);
    }

    /** The view's label as messages name it. */
    public String A() {
        return " " + super.toString();
    }
}
