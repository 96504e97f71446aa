/*
 * Tests ActivitySettings opened from ActivityMain's settings button. A sample text previews the
 * chosen font, size and line spacing, while the switch and the theme are written to shared
 * preferences. The preference files and keys are named through StringDecryptor, so the test reads
 * them through the same calls, and pick and storeLineSpacing come from FragmentSettingsTest.
 */
package com.zalbefen.ui;

import static com.zalbefen.fragment.FragmentSettingsTest.pick;
import static com.zalbefen.fragment.FragmentSettingsTest.storeLineSpacing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.mardous.discreteseekbar.DiscreteSeekBar;

import app.crypto.strings.StringDecryptor;

import ir.ari.spinner.Spinner;
import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    @After
    public void resetNightMode() {
        // Default night mode is static process-wide state; resetting it keeps a theme picked here
        // from leaking into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * From the drawer home's settings button: the sample starts with the stored line spacing
     * (here the slider's minimum); font, font size and line spacing change the sample (within the
     * min/max preferences), the switch and the theme are saved, and a theme pick applies its night
     * mode.
     */
    @Test
    public void settingsScreenPreviewsAndSavesEachChange() {
        AppStart.preference("home", 1);
        AppStart.preference("min_font_size", 12);
        AppStart.preference("max_line_spacing", 8);
        // The stored spacing is 0, the slider's minimum, so the sample starts with no extra line
        // spacing.
        storeLineSpacing(0);
        ActivityMain main = AppStart.launch(ActivityMain.class);
        main.findViewById(R.id.settings).performClick();
        ActivitySettings settings = AppStart.follow(main, ActivitySettings.class);
        TextView sample = settings.findViewById(R.id.sample);
        Resources res = settings.getResources();
        assertEquals(0f, sample.getLineSpacingExtra(), 0.01);

        Spinner font = settings.findViewById(R.id.spinner_font);
        // After the pick at index 0, the spinner shows font_values[1] and the sample uses the
        // activity's typefaceSecond.
        pick(font, 0);
        assertEquals(res.getStringArray(R.array.font_values)[1], font.getText().toString());
        assertSame(settings.typefaceSecond, sample.getTypeface());

        ((DiscreteSeekBar) settings.findViewById(R.id.font_size_seek)).setProgress(0);
        // Progress 0 maps to min_font_size, so the sample is 12 sp converted to pixels with the
        // display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, res.getDisplayMetrics()), sample.getTextSize(), 0.01);
        ((DiscreteSeekBar) settings.findViewById(R.id.line_space_seek)).setProgress(30);
        // Progress 30 runs past max_line_spacing 8, and the extra spacing stops at 8.
        assertEquals(8f, sample.getLineSpacingExtra(), 0.01);

        SwitchCompat keepOn = settings.findViewById(R.id.keep_on_switch);
        keepOn.performClick();
        // The value is read with a default of true, so false shows that the click stored the
        // switch as off.
        assertFalse(settings.getSharedPreferences(StringDecryptor.decryptString(-20812382933767L), Context.MODE_PRIVATE)
                .getBoolean(StringDecryptor.decryptString(-21619836785415L), true));

        Spinner theme = settings.findViewById(R.id.spinner_theme);
        String[] themes = res.getStringArray(R.array.theme_values);
        assertEquals(Arrays.asList(themes[0], themes[1]), pick(theme, 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // containsValue(0) checks that some entry in that file holds 0 after the theme pick.
        assertTrue(settings.getSharedPreferences(StringDecryptor.decryptString(-20760843326215L), Context.MODE_PRIVATE).getAll().containsValue(0));
    }
}
