package services.logging;

import android.util.Log;

/** Stand-in for the error reporting service: writes the report to the log. */
public class ErrorReporter {
    public static void report(String message, Throwable error) {
        Log.e("ErrorReporter", message, error);
    }
}
