/*
 * Goes through ActivityHome's settings tab with preference limits set beforehand. It changes each
 * control and reads the effect on the sample text and in the stored preferences. Preference files
 * and keys are named by StringDecryptor.decryptString ids, so the test reads and writes the same
 * entries the app does. Spinners are driven by row through their drop-down list.
 */
package com.zalbefen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.mardous.discreteseekbar.DiscreteSeekBar;
import com.zalbefen.ui.ActivityHome;

import app.crypto.strings.StringDecryptor;

import ir.ari.spinner.Spinner;
import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentSettingsTest {

    @After
    public void resetNightMode() {
        // Theme picks change the process-wide default night mode, which would otherwise carry into
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * From the bottom-navigation home: the sample starts with the stored line spacing; the
     * settings tab's font, font-size and line-spacing controls change the sample (within the
     * min/max preferences), the keep-screen-on switch is saved, and a theme pick applies its night
     * mode and stays saved.
     */
    @Test
    public void settingsTabPreviewsAndSavesEachChange() {
        // Caps the font size at 20 sp, so the slider's later 30 is clamped.
        AppStart.preference("max_font_size", 20);
        // Sets a floor of 2 for line spacing, so a slider value of 0 gives 2.
        AppStart.preference("min_line_spacing", 2);
        // Stored before launch, so the sample starts with a spacing of 5.
        storeLineSpacing(5);
        ActivityHome home = AppStart.launch(ActivityHome.class);
        home.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The settings fragment is the NavHostFragment's primary navigation fragment.
        FragmentSettings settings = (FragmentSettings) host.getChildFragmentManager().getPrimaryNavigationFragment();
        TextView sample = home.findViewById(R.id.sample);
        Resources res = home.getResources();
        assertEquals(5f, sample.getLineSpacingExtra(), 0.01);

        Spinner font = home.findViewById(R.id.spinner_font);
        // The drop-down leaves out the current font, so row 1 here is entry 2 of font_values.
        pick(font, 1);
        assertEquals(res.getStringArray(R.array.font_values)[2], font.getText().toString());
        // assertSame requires the sample to use the fragment's own second typeface object.
        assertSame(settings.typefaceTwo, sample.getTypeface());

        ((DiscreteSeekBar) home.findViewById(R.id.font_size_seek)).setProgress(30);
        // 30 is above the maximum of 20, so the text size is 20 sp converted to pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, res.getDisplayMetrics()), sample.getTextSize(), 0.01);
        ((DiscreteSeekBar) home.findViewById(R.id.line_space_seek)).setProgress(0);
        assertEquals(2f, sample.getLineSpacingExtra(), 0.01);

        SwitchCompat keepOn = home.findViewById(R.id.keep_on_switch);
        // The switch starts checked.
        assertTrue(keepOn.isChecked());
        keepOn.performClick();
        // The read defaults to true, so only a stored false passes.
        assertFalse(home.getSharedPreferences(StringDecryptor.decryptString(-20812382933767L), Context.MODE_PRIVATE)
                .getBoolean(StringDecryptor.decryptString(-21619836785415L), true));

        Spinner theme = home.findViewById(R.id.spinner_theme);
        String[] themes = res.getStringArray(R.array.theme_values);
        // The rows listed are themes 0 and 1, so the current theme is neither of them; row 1 picks
        // theme 1, which turns night mode on.
        assertEquals(Arrays.asList(themes[0], themes[1]), pick(theme, 1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The night-mode change re-creates the tab, whose font-size slider saves again; the
        // theme's stored pick must survive that.
        assertEquals(1, home.getSharedPreferences(StringDecryptor.decryptString(-20760843326215L), Context.MODE_PRIVATE)
                .getInt(StringDecryptor.decryptString(-21344958878471L), -1));
    }

    /** Stores a line spacing where AppHelper.getLineSpacing reads it. */
    public static void storeLineSpacing(int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(StringDecryptor.decryptString(-20863922541319L), Context.MODE_PRIVATE)
                .edit().putInt(StringDecryptor.decryptString(-21194635023111L), value).apply();
    }

    /** Opens the spinner's drop-down, clicks the given row and returns the texts the rows showed. */
    public static List<String> pick(Spinner spinner, int row) {
        spinner.performClick();
        // Idling lets the popup show and its rows get laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = spinner.listView;
        String[] texts = new String[rows.getChildCount()];
        for (int i = 0; i < texts.length; i++) texts[i] = ((TextView) rows.getChildAt(i)).getText().toString();
        rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
        // Idling runs the work the selection posted, such as applying the pick, before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.asList(texts);
    }
}
