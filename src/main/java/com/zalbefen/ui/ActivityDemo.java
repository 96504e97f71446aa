package com.zalbefen.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import app.locale.BaseActivity;
import app.ui.handlers.BackStackListener;

import ir.ketabcheh.demo.R;

/**
 * Options screen for the preferences the app reads (res/xml/preferences.xml), the manifest's
 * second launcher entry. A nested screen opens on the fragment back stack and titles the screen;
 * BackStackListener then shows the up arrow, and resets title and arrow at the root.
 */
public final class ActivityDemo extends BaseActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only on a fresh start. After re-creation the fragment manager restores the shown screen
        // and the back stack, and a second replace would throw them away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.demo_container, new DemoPreferences()).commit();
        }
        BackStackListener backStackListener = new BackStackListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        // Title and up arrow for the back stack as it is now: the root's title at a fresh start,
        // the arrow when a nested screen was restored.
        backStackListener.onBackStackChanged();
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen screen) {
        Bundle args = new Bundle();
        // This key makes the new fragment load the nested screen as its root.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, screen.getKey());
        DemoPreferences fragment = new DemoPreferences();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.demo_container, fragment)
                .addToBackStack(screen.getKey())
                .commit();
        // True means the screen switch was handled here, so the preference library does nothing
        // more.
        return true;
    }

    /** The up arrow, shown only on a nested screen, goes back one screen. */
    @Override
    public boolean onSupportNavigateUp() {
        getSupportFragmentManager().popBackStack();
        return true;
    }

    /** One screen of res/xml/preferences.xml: the root, or the nested screen named by its root key. */
    public static final class DemoPreferences extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // A null rootKey loads the whole file. Any other key loads the nested screen with that
            // key.
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // A nested screen names itself in the title; the root's title is BackStackListener's.
            if (rootKey != null) {
                requireActivity().setTitle(getPreferenceScreen().getTitle());
            }
        }
    }
}
