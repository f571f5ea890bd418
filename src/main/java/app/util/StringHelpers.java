/*
 * Holds static helpers that join strings and ints through sized StringBuilders, report remote
 * errors, and read a remote binder interface from a Parcel.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

import services.logging.ErrorReporter;
import services.remote.RemoteObject;

public class StringHelpers {
    /**
     * Passes the message and cause to ErrorReporter, then returns a new RemoteException with no
     * message for the caller to throw.
     */
    public static RemoteException remoteError(String message, Throwable error) {
        ErrorReporter.report(message, error);
        return new RemoteException();
    }

    /**
     * The capacity only pre-sizes the builder; a longer result still grows past it.
     */
    public static String buildTwoStrings(int capacity, String first, String second) {
        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .toString();
    }

    public static String buildThreeStrings(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .append(third)
                .toString();
    }

    /**
     * String.valueOf turns a null text into "null", so null with offset 1 gives 4 + 1 = 5.
     */
    public static int lengthWithOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * Shifts by min, multiplies by max, then adds offset. For example, value 5, min 2, max 3,
     * offset 1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleValue(float value, float min, float max, float offset) {
        return (value - min) * max + offset;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder itself rather than a String, so callers can keep appending.
     */
    public static StringBuilder buildFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .append(third)
                .append(fourth);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not use the parcel
     * afterwards.
     */
    public static RemoteObject readRemoteObject(Parcel parcel) {
        RemoteObject remoteInterface = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteInterface;
    }

    public static String buildWithInt(int capacity, String text, int number) {
        return new StringBuilder(capacity)
                .append(text)
                .append(number)
                .toString();
    }

    public static String buildWithTwoInts(int capacity, String text, int number, String text2, int number2) {
        return new StringBuilder(capacity)
                .append(text)
                .append(number)
                .append(text2)
                .append(number2)
                .toString();
    }

    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.A());
        return builder.toString();
    }

    /**
     * The fragment is joined through its toString, and a null fragment becomes "null".
     */
    public static String concatFragment(String before, Fragment fragment, String after) {
        return before + fragment + after;
    }
}
