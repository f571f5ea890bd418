/*
 * Robolectric tests for the settings bottom sheet that MainActivity's setting button opens. The
 * sheet stores the chosen check interval in the "MyPrefsSettings" file in two forms: radio
 * positions under p_min and p_max, and milliseconds under min and max. Saved choices are read back
 * when the sheet opens. The tests also cover the share and rate intents, and a service switch that
 * works only once a login name sits in "MyPrefsFile". Each test gets a new MainActivity through
 * open(), and preferences written earlier in the same test are still there when the sheet is
 * opened a second time.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.MyService;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same private file the sheet writes, so tests read the stored values straight
     * from it.
     */
    final SharedPreferences settings = app.getSharedPreferences("MyPrefsSettings", Context.MODE_PRIVATE);
    MainActivity activity;

    /** Opens the sheet as the setting icon does and returns the fragment the manager shows. */
    SettingsFragment open() {
        // A fresh activity is built on every call and kept in the field, so later assertions can
        // see the activities it started.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.settingButton.performClick();
        SettingsFragment sheet = (SettingsFragment) activity.g.a.f.b("personalInfoBottomSheetDialog");
        // Fails at once if the click showed no new dialog, so every test begins from a visible
        // sheet.
        assertSame(sheet.b0, ShadowDialog.getLatestDialog());
        assertTrue(sheet.b0 instanceof d.c.b.b.g.c_2);
        assertTrue(sheet.b0.isShowing());
        return sheet;
    }

    @Test
    public void savedRangeIsStoredAndSheetCloses() {
        SettingsFragment sheet = open();
        assertTrue(sheet.min5Radio.isChecked());
        assertTrue(sheet.max10Radio.isChecked());
        // Choosing Min 10 while Max 10 is still checked makes the two equal. Save rejects that,
        // because Max must be strictly greater than Min.
        sheet.min10Radio.performClick();
        sheet.b0.findViewById(R.id.save).performClick();
        assertEquals("Must be greater than Min to Max", ShadowToast.getTextOfLatestToast());
        // A rejected save writes neither the millisecond key nor the position key, and the sheet
        // stays open.
        assertFalse(settings.contains("min"));
        assertFalse(settings.contains("p_min"));
        assertTrue(sheet.b0.isShowing());

        sheet.max20Radio.performClick();
        sheet.b0.findViewById(R.id.save).performClick();
        // Min 10 is stored as position 2 and Max 20 as position 3.
        assertEquals(2, settings.getInt("p_min", -1));
        assertEquals(3, settings.getInt("p_max", -1));
        assertTrue(ShadowToast.showedToast("Minimum 10 Minute"));
        assertTrue(ShadowToast.showedToast("Maximum 20 Minute"));
        // Minutes are stored as milliseconds: 10 × 60,000 = 600,000 and 20 × 60,000 = 1,200,000.
        assertEquals(600000, settings.getInt("min", 0));
        assertEquals(1200000, settings.getInt("max", 0));
        assertFalse(sheet.b0.isShowing());
        // A successful save removes the fragment from the manager as well as closing its dialog.
        assertNull(activity.g.a.f.b("personalInfoBottomSheetDialog"));
    }

    @Test
    public void sheetRestoresSavedChoicesAndSwapsLayouts() {
        // commit writes synchronously, so the sheet opened next reads these values. Here position
        // 3 restores Min 15 and position 0 restores Max 5.
        settings.edit().putInt("p_min", 3).putInt("p_max", 0).putBoolean("service", true).commit();
        SettingsFragment sheet = open();
        assertTrue(sheet.min15Radio.isChecked());
        assertTrue(sheet.max5Radio.isChecked());
        assertTrue(sheet.serviceSwitch.isChecked());
        // With service true saved, the service layout starts hidden.
        assertEquals(View.GONE, sheet.serviceLayout.getVisibility());
        // The on/off icon swaps the count layout for the service layout and hides itself.
        sheet.onOffIcon.performClick();
        assertEquals(View.GONE, sheet.countLayout.getVisibility());
        assertEquals(View.VISIBLE, sheet.serviceLayout.getVisibility());
        assertEquals(View.GONE, sheet.onOffIcon.getVisibility());
    }

    @Test
    public void shareAndRateOpenStoreLinks() {
        SettingsFragment sheet = open();
        // This web link is what gets shared as text, and it is also the rate fallback.
        String link = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        sheet.shareIcon.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));

        sheet.rateIcon.performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), new android.content.pm.ResolveInfo());
        shadowOf(app).checkActivities(true);
        sheet.rateIcon.performClick();
        assertEquals(Uri.parse(link), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void serviceSwitchNeedsLoginThenStopsAndStarts() {
        SettingsFragment sheet = open();
        // With no login name saved, the switch only shows a toast and writes no "service" key.
        sheet.serviceSwitch.performClick();
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.contains("service"));

        // The name is written before a new sheet is opened, so the check below runs with a login
        // present.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("name", "alice").commit();
        sheet = open();
        // Turning the switch on stores service=true and stops MyService, so true means the service
        // is switched off.
        sheet.serviceSwitch.performClick();
        assertTrue(settings.getBoolean("service", false));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning it back off stores false and starts MyService again.
        sheet.serviceSwitch.performClick();
        assertFalse(settings.getBoolean("service", true));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
