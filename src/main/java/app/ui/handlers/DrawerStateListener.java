/*
 * Keeps ActivityMain's drawerOpen flag in step with a DrawerLayout. The flag is set to true when
 * the drawer finishes opening and to false when it finishes closing, and each change is logged;
 * the slide and state-change callbacks do nothing.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalbefen.ui.ActivityMain;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final ActivityMain activity;

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.activity.drawerOpen = true;
        Log.i("ActivityMain", "onDrawerOpened");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        this.activity.drawerOpen = false;
        Log.i("ActivityMain", "onDrawerClosed");
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    public DrawerStateListener(ActivityMain activity) {
        this.activity = activity;
    }
}
