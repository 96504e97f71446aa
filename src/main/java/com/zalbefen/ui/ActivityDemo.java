package com.zalbefen.ui;

import android.os.Bundle;

import app.locale.BaseActivity;
import app.ui.handlers.BackStackListener;

import ir.ketabcheh.demo.R;

/**
 * Options screen for the preferences the app reads. Its title and up arrow follow the fragment back
 * stack through BackStackListener.
 */
public final class ActivityDemo extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.demo_preferences);
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
    }
}
