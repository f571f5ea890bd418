/*
 * Robolectric tests for the StringHelpers utilities. They cover string joins that take a leading
 * int, length and scaling arithmetic, error logging that returns a RemoteException, reading a
 * binder object back from a Parcel, and appenders that write into a StringBuilder the caller owns.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import d.c.b.a.c.b_2;

@RunWith(RobolectricTestRunner.class)
public class StringHelpersTest {
    @Test
    public void buildersJoinTheirParts() {
        // The leading int argument appears in none of these results.
        assertEquals("abcd", StringHelpers.buildTwoStrings(1, "ab", "cd"));
        assertEquals("abc", StringHelpers.buildThreeStrings(0, "a", "b", "c"));
        assertEquals("abcd", StringHelpers.buildFour(2, "a", "b", "c", "d").toString());
        assertEquals("ab", StringHelpers.concatTwo("a", "b"));
        assertEquals("abc", StringHelpers.concatThree("a", "b", "c"));
        assertEquals("x", StringHelpers.newBuilder("x").toString());
        assertEquals("n=3", StringHelpers.buildWithInt(0, "n=", 3));
        assertEquals("a1b2", StringHelpers.buildWithTwoInts(0, "a", 1, "b", 2));
        // The offset is added to the length: "abc" gives 3 + 2 = 5. A null string gives 4, the
        // length of the text "null", with offset 0.
        assertEquals(5, StringHelpers.lengthWithOffset("abc", 2));
        assertEquals(4, StringHelpers.lengthWithOffset(null, 0));
        // A zero delta makes this demand an exact float result.
        assertEquals(11f, StringHelpers.scaleValue(5, 1, 2, 3), 0f);
        Fragment fragment = new Fragment();
        assertEquals("<" + fragment + ">", StringHelpers.concatFragment("<", fragment, ">"));
    }

    @Test
    public void remoteErrorReportsAndReturnsException() {
        IllegalStateException cause = new IllegalStateException("boom");
        // The message goes only to the log, so the returned exception has a null message.
        RemoteException error = StringHelpers.remoteError("call failed", cause);
        assertNull(error.getMessage());
        // The report is logged at error level under tag "ErrorReporter", with the exact cause
        // instance attached.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("call failed", item.msg);
        assertSame(cause, item.throwable);
    }

    @Test
    public void readRemoteObjectReturnsBinderObjectAndRecycles() {
        b_2<String> wrapper = new b_2<>("value");
        Parcel parcel = Parcel.obtain();
        // Within one process a binder written to a Parcel reads back as the same object, so the
        // helper must return that instance itself.
        parcel.writeStrongBinder(wrapper);
        parcel.setDataPosition(0);
        assertSame(wrapper, StringHelpers.readRemoteObject(parcel));
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        // A null binder written to the Parcel reads back as null rather than failing.
        assertNull(StringHelpers.readRemoteObject(empty));
    }

    @Test
    public void appendersKeepTextInCallersBuilder() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // Advancing to the start tag gives the position description a fixed place to report.
        parser.next();
        StringBuilder builder = new StringBuilder("at ");
        String text = StringHelpers.appendPosition(parser, builder, "!");
        assertEquals("at " + parser.getPositionDescription() + "!", text);
        // The returned text and the caller's builder match, so the appender fills the builder it
        // is given instead of a copy.
        assertEquals(text, builder.toString());

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        StringBuilder viewBuilder = new StringBuilder("list");
        assertEquals("list" + view.A(), StringHelpers.appendViewText(view, viewBuilder));
        // This builder also grows in place past its original four characters.
        assertTrue(viewBuilder.length() > 4);
    }
}
