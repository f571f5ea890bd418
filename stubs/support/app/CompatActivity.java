package support.app;

import android.app.ActionBar;
import android.app.Activity;

/** Stand-in for the support library's compat activity: hands on to the platform's action bar. */
public class CompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
