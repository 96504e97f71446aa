/*
 * Builds the reading-settings screen, where the stored theme, font family, font size, line spacing
 * and keep-on switch are loaded into widgets and shown live on a sample TextView. onViewCreated
 * first reads every stored value into the fields, then binds the views and attaches listeners. The
 * theme spinner, font spinner and switch use listener classes that are constructed with this
 * fragment. The two seek bars use local listener classes that save each new value at once and
 * restyle the preview.
 */
package com.zalbefen.fragment;

import app.search.listener.SettingsCheckedListener;
import app.search.listener.SettingsFontSpinnerListener;
import app.search.listener.SettingsSpinnerListener;
import app.settings.AppHelper;
import app.settings.MarketSettings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.mardous.discreteseekbar.DiscreteSeekBar;

import app.crypto.strings.StringDecryptor;

import ir.ari.spinner.Spinner;
import ir.ketabcheh.demo.R;

public final class FragmentSettings extends Fragment {
    /**
     * One AppHelper is used for every read and write here; the fields are public, and the listener
     * classes built below are given this fragment.
     */
    public final AppHelper prefs = new AppHelper();
    public MarketSettings appSettings;
    public TextView sampleText;
    /**
     * Cached copies of the stored settings, filled at the start of onViewCreated before any widget
     * is bound; the seek bar listeners overwrite fontSize and lineSpacing as the user drags.
     */
    public int themeIndex;
    public int fontIndex;
    public int fontSize;
    public int lineSpacing;
    public Spinner themeSpinner;
    public Spinner fontSpinner;
    public SwitchCompat keepOnSwitch;
    /**
     * Loaded once per view creation; font family index 0, 1 or 2 picks one of these three for the
     * preview.
     */
    public Typeface typefaceZero;
    public Typeface typefaceOne;
    public Typeface typefaceTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Settings are read before any view is touched, because every widget below is initialised
        // from these values.
        appSettings = new MarketSettings(requireContext());
        themeIndex = prefs.getThemeMode(requireContext());
        fontIndex = prefs.getFontFamily(requireContext());
        fontSize = prefs.getFontSize(requireContext());
        lineSpacing = prefs.getLineSpacing(requireContext());

        this.typefaceZero = ResourcesCompat.getFont(requireContext(), R.font.a);
        this.typefaceOne = ResourcesCompat.getFont(requireContext(), R.font.b);
        this.typefaceTwo = ResourcesCompat.getFont(requireContext(), R.font.c);

        themeSpinner = view.findViewById(R.id.spinner_theme);
        fontSpinner = view.findViewById(R.id.spinner_font);
        sampleText = view.findViewById(R.id.sample);
        keepOnSwitch = view.findViewById(R.id.keep_on_switch);
        LinearLayout themeLayout = view.findViewById(R.id.theme_layout);

        // The theme row is shown only when the market settings allow changing the theme.
        if (appSettings.isChangeThemeEnabled()) {
            themeLayout.setVisibility(View.VISIBLE);
        } else {
            themeLayout.setVisibility(View.GONE);
        }

        // The saved state is restored before the listener is attached, so restoring it does not
        // reach SettingsCheckedListener.
        keepOnSwitch.setChecked(prefs.isPreferenceEnabled(requireContext()));
        keepOnSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        prefs.setupSpinner(requireContext(), themeSpinner, R.array.theme_values, themeIndex, new SettingsSpinnerListener(this));


        // On each progress change it updates the fontSize field, persists it and resizes the
        // preview; the touch start and stop callbacks do nothing.
        final class FontSizeListener implements DiscreteSeekBar.OnProgressChangeListener {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                fontSize = progress;
                prefs.saveFontSize(requireContext(), fontSize);
                sampleText.setTextSize(fontSize);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        }

        // setLineSpacing adds lineSpacing pixels to each line with multiplier 1, so a stored 6
        // gives the normal height plus 6 px; setTextSize uses sp, so 18 gives 18 sp text.
        sampleText.setLineSpacing(lineSpacing, 1);

        sampleText.setTextSize(fontSize);

        // The font family is read again from prefs rather than from fontIndex; a value outside 0
        // to 2 leaves the preview's current typeface.
        switch (prefs.getFontFamily(requireContext())) {
            case 0:
                sampleText.setTypeface(typefaceZero);
                break;
            case 1:
                sampleText.setTypeface(typefaceOne);
                break;
            case 2:
                sampleText.setTypeface(typefaceTwo);
                break;
        }

        prefs.setupSpinner(requireContext(), fontSpinner, R.array.font_values, fontIndex, new SettingsFontSpinnerListener(this));

        // The range of the size bar comes from the market settings, so a stored size outside it is
        // left to the seek bar to handle.
        int minFontSize = appSettings.getMinFontSize();
        int maxFontSize = appSettings.getMaxFontSize();
        // Initial progress is read from the font family setting; it is replaced by the stored font size below
        int initialProgress = prefs.getFontFamily(requireContext());

        DiscreteSeekBar fontSeek = view.findViewById(R.id.font_size_seek);
        fontSeek.setMin(minFontSize);
        fontSeek.setMax(maxFontSize);
        // This call comes before the listener is attached, so it cannot save anything.
        fontSeek.setProgress(initialProgress);
        fontSeek.setOnProgressChangeListener(new FontSizeListener());
        sampleText.setTextSize(this.fontSize);
        // The listener is attached by now, so any progress callback from this call goes through
        // FontSizeListener, which saves and applies the same stored size.
        fontSeek.setProgress(this.fontSize);

        // Works like FontSizeListener, but it saves the spacing through saveInt under a key that
        // StringDecryptor produces at run time.
        final class LineSpacingListener implements DiscreteSeekBar.OnProgressChangeListener {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                lineSpacing = progress;
                prefs.saveInt(requireContext(), StringDecryptor.decryptString(-21538232406791L), lineSpacing);
                sampleText.setLineSpacing(lineSpacing, 1);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        }

        // With neither preference set, the spacing bar runs from 0 to 14.
        int minLineSpacing = appSettings.getIntPreference("min_line_spacing", 0);
        int maxLineSpacing = appSettings.getIntPreference("max_line_spacing", 14);
        int storedLineSpacing = prefs.getLineSpacing(requireContext());

        DiscreteSeekBar lineSeek = view.findViewById(R.id.line_space_seek);
        lineSeek.setMin(minLineSpacing);
        lineSeek.setMax(maxLineSpacing);
        lineSeek.setProgress(storedLineSpacing);
        lineSeek.setOnProgressChangeListener(new LineSpacingListener());
        sampleText.setLineSpacing(this.lineSpacing, 1);

        lineSeek.setProgress(this.lineSpacing);
    }
}
