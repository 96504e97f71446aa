/*
 * Shows the reading-appearance settings screen. It loads the stored theme, font family, font size
 * and line spacing from AppHelper and applies them to a sample text view. It then wires two
 * spinners, a keep-on switch and two sliders; the sliders save each change at once and restyle the
 * sample. MarketSettings decides three things: whether the window is marked secure, whether the
 * theme row is shown, and the ranges of both sliders. The textSize and lineSpacing fields are
 * shared between onCreate and the slider listeners.
 */
package com.zalbefen.ui;

import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.crypto.strings.StringDecryptor;
import app.ui.handlers.SettingsCheckedListener;
import app.ui.handlers.SettingsFontSpinnerListener;
import app.ui.handlers.SettingsSpinnerListener;
import app.locale.BaseActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.mardous.discreteseekbar.DiscreteSeekBar;

import ir.ari.spinner.Spinner;
import ir.ketabcheh.demo.R;

public final class ActivitySettings extends BaseActivity {

    /**
     * Holds the activity itself, so the anonymous listeners can pass it to AppHelper when an event
     * fires.
     */
    public Context context = this;

    public final AppHelper settingsStore = new AppHelper();

    public final MarketSettings marketSettings = new MarketSettings(this);

    /**
     * Mirror the sample text's current size and spacing; each slider listener overwrites them on
     * every progress change.
     */
    public int textSize;
    public int lineSpacing;
    /**
     * Read once in onCreate and used only as the spinners' starting selections.
     */
    public int themeIndex;
    public int fontIndex;

    public TextView sampleText;
    public Spinner themeSpinner;
    public Spinner fontSpinner;

    /**
     * Match stored font family indices 0, 1 and 2, in that order, in the switch below.
     */
    public Typeface typefaceFirst;
    public Typeface typefaceSecond;
    public Typeface typefaceThird;

    public SwitchCompat keepOnSwitch;

    public static final int DEFAULT_ZERO = 0;

    /**
     * The toolbar's up arrow closes the screen; slider values are already saved as they change, so
     * nothing is written here.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (marketSettings.isFlagSecureEnabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow, whose press is routed to onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);

        themeIndex = settingsStore.getThemeMode(context);
        fontIndex = settingsStore.getFontFamily(context);
        textSize = settingsStore.getFontSize(context);
        lineSpacing = settingsStore.getLineSpacing(context);

        settingsStore.applyNavigationBarColor(context, getWindow());

        typefaceFirst = ResourcesCompat.getFont(context, R.font.a);
        typefaceSecond = ResourcesCompat.getFont(context, R.font.b);
        typefaceThird = ResourcesCompat.getFont(context, R.font.c);

        themeSpinner = findViewById(R.id.spinner_theme);
        fontSpinner = findViewById(R.id.spinner_font);
        sampleText = findViewById(R.id.sample);
        keepOnSwitch = findViewById(R.id.keep_on_switch);

        LinearLayout themeLayout = findViewById(R.id.theme_layout);
        // GONE rather than INVISIBLE, so a hidden theme row takes no space in the layout.
        themeLayout.setVisibility(marketSettings.isChangeThemeEnabled() ? View.VISIBLE : View.GONE);

        keepOnSwitch.setChecked(settingsStore.isPreferenceEnabled(context));

        keepOnSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(ActivitySettings.this));

        // The first argument is extra spacing in pixels added to each line, and a multiplier of 1
        // keeps the normal height; a stored 6 adds 6 px per line.
        sampleText.setLineSpacing(lineSpacing, 1f);

        // The int overload is read in scaled pixels, so a stored 18 gives 18sp text.
        sampleText.setTextSize(textSize);

        // Reads the stored family again rather than fontIndex; a value outside 0 to 2 leaves the
        // layout's own typeface in place.
        switch (settingsStore.getFontFamily(context)) {
            case 0: {
                sampleText.setTypeface(typefaceFirst);
                break;
            }
            case 1: {
                sampleText.setTypeface(typefaceSecond);
                break;
            }
            case 2: {
                sampleText.setTypeface(typefaceThird);
                break;
            }
        }

        // setupSpinner gets the stored index as the starting selection and the listener that
        // handles later choices.
        settingsStore.setupSpinner(context, themeSpinner, R.array.theme_values, themeIndex, new SettingsSpinnerListener(ActivitySettings.this));
        settingsStore.setupSpinner(context, fontSpinner, R.array.font_values, fontIndex, new SettingsFontSpinnerListener(ActivitySettings.this));

        // The font size slider range comes from the market settings rather than fixed numbers.
        int minFontSize = marketSettings.getMinFontSize();
        int maxFontSize = marketSettings.getMaxFontSize();
        DiscreteSeekBar.OnProgressChangeListener fontSizeListener = new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a change made by setProgress is stored just like a drag
                // by the user.
                textSize = progress;
                settingsStore.saveFontSize(context, progress);
                sampleText.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        };

        DiscreteSeekBar fontSeekBar = findViewById(R.id.font_size_seek);
        fontSeekBar.setMin(minFontSize);
        fontSeekBar.setMax(maxFontSize);
        fontSeekBar.setOnProgressChangeListener(fontSizeListener);

        // Re-reads the stored size after the listener is attached, so the sample and the slider
        // start from the saved value.
        textSize = settingsStore.getFontSize(context);
        sampleText.setTextSize(textSize);
        ((DiscreteSeekBar) findViewById(R.id.font_size_seek)).setProgress(textSize);

        // Both limits are read by key from the market preferences and fall back to 0 and 14 when
        // absent.
        int minLineSpacing = marketSettings.getIntPreference("min_line_spacing", 0);
        int maxLineSpacing = marketSettings.getIntPreference("max_line_spacing", 14);

        DiscreteSeekBar.OnProgressChangeListener lineSpaceListener = new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                lineSpacing = progress;
                // Stored under the key that StringDecryptor returns for this constant, then
                // applied to the sample with the same pixel-add rule as in onCreate.
                settingsStore.saveInt(context, StringDecryptor.decryptString(-21538232406791L), progress);
                sampleText.setLineSpacing(lineSpacing, 1f);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        };

        DiscreteSeekBar spaceSeekBar = findViewById(R.id.line_space_seek);
        spaceSeekBar.setMin(minLineSpacing);
        spaceSeekBar.setMax(maxLineSpacing);
        spaceSeekBar.setOnProgressChangeListener(lineSpaceListener);

        // The slider and the sample both start at the stored spacing, as setProgress fires no
        // listener when the slider already stands there.
        lineSpacing = settingsStore.getLineSpacing(context);
        sampleText.setLineSpacing(lineSpacing, 1f);
        ((DiscreteSeekBar) findViewById(R.id.line_space_seek)).setProgress(lineSpacing);
    }

    /**
     * Back just closes the screen, the same as the up arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
