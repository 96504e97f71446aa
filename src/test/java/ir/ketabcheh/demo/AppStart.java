package ir.ketabcheh.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.zalbefen.ui.ActivitySplash;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the app from its launcher activity, as a user would, and follows the
 * activities it opens.
 */
public final class AppStart {

    /** Stores a preference the way the preference screen does (list values as strings). */
    public static void preference(String key, Object value) {
        // Changes go to the default shared preferences of the test application, the same file the
        // app reads.
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Only Booleans keep their type. Numbers are stored as strings, so app code that reads
        // them with getInt would throw ClassCastException.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        // apply updates the in-memory preferences at once, so a launch right after already sees
        // the value.
        editor.apply();
    }

    /** Launches the splash, lets it forward and returns the home page it opened, created and resumed. */
    public static <T extends Activity> T launch(Class<T> home) {
        // This must run before the splash is built, or its own delegate would be cleared too.
        forgetEarlierActivities();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        // The main looper is paused, so delayed posts such as a splash timer run only when its
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return follow(splash, home);
    }

    /**
     * AppCompat keeps a static list of live activities, which outlives each test here; a night-mode
     * change would recreate earlier tests' activities. A fresh start begins with none.
     */
    private static void forgetEarlierActivities() {
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // The field is private, so an AppCompat without it fails here rather than leaking
            // activities into the next test.
            throw new IllegalStateException(e);
        }
    }

    /** Builds the activity that {@code from} started last, checking its type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This is null when nothing was started, so the next line then throws NullPointerException
        // instead of failing the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only the class name is compared, because the intent carries a component name, not a
        // class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
