package ir.ketabcheh.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would tap its icon: the manifest's first MAIN/LAUNCHER activity, then
 * each activity it starts in turn. Prints their names and saves a PNG of each screen under
 * target/screens. Run with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The first activity of the manifest with a MAIN/LAUNCHER filter, as the launcher lists it.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // The name must sit in the opening tag, and LAUNCHER must appear before that element's
        // closing tag.
        Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>((?!</activity>).)*android.intent.category.LAUNCHER", Pattern.DOTALL).matcher(manifest);
        // The result is not checked: with no match, group(1) throws IllegalStateException.
        m.find();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), m.group(1));
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most five screens are taken, fewer when an activity starts nothing.
        for (int i = 1; intent != null && i <= 5; i++) {
            // The intent names the class only as a string, so it is loaded here to be built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started: " + type.getName());
            // Posted work runs before drawing, so it shows in the image.
            shadowOf(Looper.getMainLooper()).idle();
            save(activity, new File(dir, i + "-" + type.getSimpleName() + ".png"));
            // The clock moves ten seconds so that timed forwards, such as a splash delay, start
            // the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // A null here ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap throws when the width or height is zero, so the window must have been laid
        // out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only from the class's NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
