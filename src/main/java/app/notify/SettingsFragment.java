/*
 * Settings sheet that lets the user pick a minimum and maximum check interval, toggle a service,
 * and share or rate the app. On attach the host context is kept as both listener types; when the
 * view is built, saved values from "MyPrefsSettings" preload the fields and check the matching
 * radio buttons before any listener is attached. Radio listeners update the pending interval and
 * position fields, and the save button hands them to onRangeSelected only when the maximum exceeds
 * the minimum. Switch changes are forwarded straight to onServiceToggled; this class writes no
 * preferences itself.
 */
package app.notify;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.R;

/**
 * A UI Fragment for the UI to prompt the user for inputs.
 */
public class SettingsFragment extends d.c.b.b.g.d_2 {

    public BottomSheetListener sheetListener;
    public ServiceToggleListener serviceListener;

    // Default values
    public int minIntervalMillis = 300000;
    /**
     * Defaults are 5 minutes (5 * 60000 = 300000) for the minimum and 10 minutes (600000) for the
     * maximum, matching the m_5 and ma_10 buttons at position 1; D overwrites both from
     * preferences.
     */
    public int maxIntervalMillis = 600000;

    public ImageView onOffIcon;
    public SwitchCompat serviceSwitch;
    public LinearLayout serviceLayout;
    public LinearLayout countLayout;
    public ImageView shareIcon;
    public ImageView rateIcon;

    public RadioGroup minGroup;
    public RadioGroup maxGroup;
    public RadioButton checkedMinButton;
    public RadioButton checkedMaxButton;
    // Chosen positions, kept here until the save button stores them with the range.
    public int minPosition;
    public int maxPosition;
    public RadioButton min2Radio;
    public RadioButton min5Radio;
    public RadioButton min10Radio;
    public RadioButton min15Radio;
    public RadioButton max5Radio;
    public RadioButton max10Radio;
    public RadioButton max15Radio;
    public RadioButton max20Radio;

    public interface BottomSheetListener {
        /**
         * Receives both bounds in milliseconds plus the zero-based child indices of the chosen
         * buttons in their groups; called only after the maximum has been checked to exceed the
         * minimum.
         */
        void onRangeSelected(Integer min, Integer max, Integer positionMin, Integer positionMax);
    }

    public interface ServiceToggleListener {
        void onServiceToggled(boolean isChecked);
    }

    @Override
    public void B(Context context) {
        super.B(context);
        // The host context must implement both interfaces; if either cast fails, a new
        // ClassCastException carrying the context's description is thrown, so attaching to any
        // other host fails immediately.
        try {
            sheetListener = (BottomSheetListener) context;
            serviceListener = (ServiceToggleListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings, container, false);
        Button saveButton = v.findViewById(R.id.save);

        // Radio Group
        minGroup = v.findViewById(R.id.radio_group_min);
        maxGroup = v.findViewById(R.id.radio_group_max);

        //Service ui
        serviceSwitch = v.findViewById(R.id.service_switch);
        serviceLayout = v.findViewById(R.id.serviceLayout);
        countLayout = v.findViewById(R.id.countLayout);
        onOffIcon = v.findViewById(R.id.on_off);
        shareIcon = v.findViewById(R.id.share);
        rateIcon = v.findViewById(R.id.ratting);

        // Min Radio buttons
        min2Radio = v.findViewById(R.id.m_2);
        min5Radio = v.findViewById(R.id.m_5);
        min10Radio = v.findViewById(R.id.m_10);
        min15Radio = v.findViewById(R.id.m_15);

        // Max radio buttons
        max5Radio = v.findViewById(R.id.ma_5);
        max10Radio = v.findViewById(R.id.ma_10);
        max15Radio = v.findViewById(R.id.ma_15);
        max20Radio = v.findViewById(R.id.ma_20);

        // Switch
        SharedPreferences serviceSettings = this.j()
                .getSharedPreferences("MyPrefsSettings", Context.MODE_PRIVATE);
        // The switch is set before its listener is attached further down, so restoring the saved
        // state does not call onServiceToggled.
        boolean serviceStatus = serviceSettings.getBoolean("service", false);
        serviceSwitch.setChecked(serviceStatus);

        // Get existing values from shared preferences
        SharedPreferences savedPrefs = this.j()
                .getSharedPreferences("MyPrefsSettings", Context.MODE_PRIVATE);
        // Defaults mirror the field defaults: 300000 and 600000 ms with position 1 in both groups,
        // which checks the 5-minute and 10-minute buttons. Seeding the fields here means pressing
        // save without touching a group resends the stored range and positions.
        int getMin = savedPrefs.getInt("min", 300000);
        int getMax = savedPrefs.getInt("max", 600000);
        int getMinPosition = savedPrefs.getInt("p_min", 1);
        int getMaxPosition = savedPrefs.getInt("p_max", 1);

        minIntervalMillis = getMin;
        maxIntervalMillis = getMax;
        minPosition = getMinPosition;
        maxPosition = getMaxPosition;

        // Set saved values
        if (getMinPosition == 0) {
            // Positions 0 to 3 map to the 2, 5, 10 and 15 minute buttons in that order; a stored
            // value outside that range leaves no minimum button checked while the interval field
            // keeps its stored value.
            min2Radio.setChecked(true);
        } else if (getMinPosition == 1) {
            min5Radio.setChecked(true);
        } else if (getMinPosition == 2) {
            min10Radio.setChecked(true);
        } else if (getMinPosition == 3) {
            min15Radio.setChecked(true);
        }

        // Set saved max values
        if (getMaxPosition == 0) {
            // Maximum positions 0 to 3 map to the 5, 10, 15 and 20 minute buttons in that order.
            max5Radio.setChecked(true);
        } else if (getMaxPosition == 1) {
            max10Radio.setChecked(true);
        } else if (getMaxPosition == 2) {
            max15Radio.setChecked(true);
        } else if (getMaxPosition == 3) {
            max20Radio.setChecked(true);
        }

        // Min group listener
        minGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId picks the interval, for example m_10 gives 10 * 60000 = 600000
                        // ms; an unknown id hits default and leaves minIntervalMillis unchanged,
                        // while the position below is still updated.
                        switch (checkedId) {
                            case R.id.m_2:
                                minIntervalMillis = 2 * 60000;
                                break;
                            case R.id.m_5:
                                minIntervalMillis = 5 * 60000;
                                break;
                            case R.id.m_10:
                                minIntervalMillis = 10 * 60000;
                                break;
                            case R.id.m_15:
                                minIntervalMillis = 15 * 60000;
                                break;
                            default:
                                break;
                        }
                        // The position is the checked button's index among the group's children,
                        // so it agrees with the restore mapping above only while the buttons sit
                        // first in the group in 2, 5, 10, 15 order.
                        int radioId = group.getCheckedRadioButtonId();
                        checkedMinButton = group.findViewById(radioId);
                        int index = group.indexOfChild(checkedMinButton);

                        // Keep position
                        minPosition = index;
                    }
                });

        // Max group listener
        maxGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Same scheme as the minimum group, for example ma_20 gives 20 * 60000 =
                        // 1200000 ms.
                        switch (checkedId) {
                            case R.id.ma_5:
                                maxIntervalMillis = 5 * 60000;
                                break;
                            case R.id.ma_10:
                                maxIntervalMillis = 10 * 60000;
                                break;
                            case R.id.ma_15:
                                maxIntervalMillis = 15 * 60000;
                                break;
                            case R.id.ma_20:
                                maxIntervalMillis = 20 * 60000;
                                break;
                            default:
                                break;
                        }
                        // Keep position
                        int radioId = group.getCheckedRadioButtonId();
                        checkedMaxButton = group.findViewById(radioId);
                        int index = group.indexOfChild(checkedMaxButton);

                        maxPosition = index;
                    }
                });

        // Set service switch
        serviceSwitch.setOnCheckedChangeListener(
                new SwitchCompat.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every toggle is forwarded at once, independent of the save button and of
                        // the interval check.
                        serviceListener.onServiceToggled(isChecked);
                    }
                });

        // Save button listener
        saveButton.setOnClickListener(
                v1 -> {
                    Context context = j();

                    // Strictly greater is required: min 5 (300000) with max 10 (600000) passes,
                    // but min 10 with max 10 (600000 each) or min 15 with max 5 shows the toast,
                    // forwards nothing and does not call X.
                    if (maxIntervalMillis > minIntervalMillis) {
                        // Positions are stored only here, with the range they belong to, so a
                        // dismissed or rejected choice leaves the saved pair unchanged.
                        sheetListener.onRangeSelected(
                                minIntervalMillis, maxIntervalMillis, minPosition, maxPosition);

                        // b0 is cast only after the instanceof check, so any other dialog type
                        // skips the d() call.
                        Dialog dialog = b0;
                        if (dialog instanceof d.c.b.b.g.c_2) {
                            d.c.b.b.g.c_2 bottomSheetDialog = (d.c.b.b.g.c_2) dialog;

                            // Calling 'd().' will eagerly create the internal behavior object.
                            if (bottomSheetDialog.d == null) {
                                bottomSheetDialog.d();
                            }
                        }
                        X(false, false);
                    } else {
                        Toast.makeText(
                                context, "Must be greater than Min to Max", Toast.LENGTH_SHORT).show();
                    }
                });

        // Services on / off features
        onOffIcon.setOnClickListener(
                view -> {
                    // Swaps the count panel for the service panel and hides the icon itself;
                    // nothing in this class shows it again, so the switch stays visible for the
                    // rest of this view.
                    countLayout.setVisibility(View.GONE);
                    serviceLayout.setVisibility(View.VISIBLE);
                    onOffIcon.setVisibility(View.GONE);
                });

        // Sharing this app
        shareIcon.setOnClickListener(
                view -> {
                    // Builds a plain-text share whose body is the store listing URL made from this
                    // package name and whose subject comes from the app_name string resource.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    String share =
                            new StringBuilder("http://play.google.com/store/apps/details?id=")
                                    .append(j().getPackageName()).toString();

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, w(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share);

                    W(Intent.createChooser(sendIntent, "Share using"));
                });

        // Ratting
        rateIcon.setOnClickListener(
                view -> {
                    final Uri uri =
                            Uri.parse(new StringBuilder("market://details?id=")
                                    .append(j().getPackageName()).toString());
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen off the back stack, while NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it as a separate task entry.
                    goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    try {
                        W(goToMarket);
                    } catch (ActivityNotFoundException ex) {
                        W(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                                new StringBuilder("http://play.google.com/store/apps/details?id=")
                                                        .append(j().getPackageName()).toString())));
                    }
                });
        return v;
    }
}
