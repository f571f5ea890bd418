package d.c.b.a.a.w;

import android.util.Log;

import services.logging.ErrorReporter;

/** Stand-in for the Google Mobile Ads logger under its short name. */
public class a {
    public static void A2(String message) {
        Log.w("Ads", message);
    }

    public static void o2(String message, Throwable error) {
        ErrorReporter.report(message, error);
    }
}
