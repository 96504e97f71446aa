/*
 * Collects helpers for an Android app's settings and screens. Integer settings are read from a
 * private preferences file, and the fallback value comes from the default preference screen. Night
 * mode, the navigation bar, progress indicators and spinners are configured here, resource
 * identifiers are looked up from names, and each back press is handled according to an exit
 * setting. The only instance state is backPressedOnce, which the double-press exit modes in
 * handleBackPress share across calls. Keys, patterns, file names and cipher settings used by
 * several methods come from StringDecryptor rather than from literals.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.RotatingCircle;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.material.snackbar.Snackbar;

import app.changelog.ChangelogBuilder;
import app.changelog.ChangelogDialog;
import app.crypto.strings.StringDecryptor;
import app.dialog.MessageDialog;
import app.locale.BaseActivity;
import app.spinner.SelectionListener;
import ir.ari.spinner.Spinner;
import ir.ketabcheh.demo.R;

import java.io.File;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class AppHelper {

    /**
     * Set to true on the first press in exit modes 3 and 5, and a second press while it is still
     * true finishes the activity. Modes 1 and 2 clear it when they show their dialogs. A runnable
     * holding this instance is posted 2000 ms after the first press.
     */
    public boolean backPressedOnce;

    /**
     * Divides the screen width in dp by the grid_width setting, which defaults to 180. For
     * example, 1080 px at density 2.75 is about 392.7 dp, and 392.7 / 180 = 2.18, which truncates
     * to 2 columns. The division is done in float, so a setting of 0 gives Infinity and casts to
     * Integer.MAX_VALUE. A non-numeric setting makes parseInt throw.
     */
    public final int getGridColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.widthPixels / displayMetrics.density / Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("grid_width", String.valueOf(180))));
    }

    public final void showChangelog(BaseActivity activity, Context context) {
        // Everything below runs only when the changelog switch is on, so a disabled switch also
        // leaves the stored version untouched.
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("changelog", true);
        if (enabled) {
            ChangelogBuilder builder = new ChangelogBuilder();
            builder.showTitles = true;
            builder.showBullets = true;
            Integer nextVersion = null;
            // A value of -1 means no version was ever stored, which is the case on a first
            // install.
            int lastVersion = activity.getSharedPreferences("com.michaelflisar.changelog", Context.MODE_PRIVATE).getInt("changelogVersion", -1);
            int currentVersion = ChangelogBuilder.getVersionCode(activity);
            // A dialog is built only after an upgrade. For example, a stored version of 5 with a
            // current version of 7 gives nextVersion 6, so the entries shown start at 6. Equal
            // versions, or no stored version, leave nextVersion null.
            if (lastVersion != -1 && lastVersion < currentVersion) {
                nextVersion = lastVersion + 1;
            }
            // minVersion is only raised here, never lowered below the builder's own starting
            // value.
            if (nextVersion != null && nextVersion.intValue() > builder.minVersion) {
                builder.minVersion = nextVersion;
            }
            if (nextVersion != null) {
                Bundle bundle = new Bundle();
                // The builder travels to the dialog inside its fragment arguments under the key
                // "builder".
                bundle.putParcelable("builder", builder);
                ChangelogDialog dialog = new ChangelogDialog();
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ChangelogDialogLightTheme);
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), ChangelogDialog.class.getName());
            } else {
                Log.i("Changelog Library", "Showing changelog dialog skipped");
            }
            // The current version code is stored on every enabled call, including skipped ones. A
            // first run records the version without a dialog, and each upgrade shows the dialog at
            // most once.
            activity.getSharedPreferences("com.michaelflisar.changelog", Context.MODE_PRIVATE).edit().putInt("changelogVersion", ChangelogBuilder.getVersionCode(activity)).apply();
        }
    }

    /**
     * Drops the first six characters, trims blanks, Base64-decodes the rest and decrypts it with a
     * key and transformation taken from StringDecryptor. The result is read as UTF-8. Input
     * shorter than six characters throws from substring before the try block, so that exception
     * reaches the caller.
     */
    public final String decryptText(Context context, String encrypted) {
        String body = encrypted.substring(6);
        int end = body.length() - 1;
        boolean startFound = false;
        int start = 0;
        // Trim leading and trailing characters up to and including the space
        while (start <= end) {
            // Any character with code 32 or below counts as blank. The loop first moves start
            // forward, then moves end backward. For example, a body of two spaces, "ab" and one
            // space gives start 2 and end 3, so the result is "ab". A body made only of blanks
            // ends with start past end, which yields an empty string.
            boolean isWhitespace = Intrinsics.compare(body.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (isWhitespace) {
                    start++;
                } else {
                    startFound = true;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        String trimmed = body.subSequence(start, end + 1).toString();
        Resources resources = context.getResources();
        try {
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = trimmed.getBytes(charset);
            // Invalid Base64 throws IllegalArgumentException, and the catch below handles it like
            // any cipher failure.
            byte[] cipherBytes = Base64.decode(bytes, Base64.DEFAULT);
            byte[] keyBytes = StringDecryptor.decryptString(-17840265564935L).getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecryptor.decryptString(-18072193798919L));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decryptString(-18089373668103L));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // doFinal fails on a wrong key, padding or length, and each of these goes to the catch
            // block.
            byte[] plainBytes = cipher.doFinal(cipherBytes);
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            String template = resources.getString(R.string.decrypt_error);
            // The decrypt_error template is filled with the exception's toString, so it is
            // expected to contain one format placeholder.
            String message = String.format(template, e);
            MessageDialog dialog = new MessageDialog(context);
            dialog.setIcon(R.drawable.ic_close);
            dialog.setTitle(R.string.error);
            dialog.setMessage(message);
            dialog.setPositiveButton(R.string.close, null);
            dialog.show();
            return StringDecryptor.decryptString(-18583294907143L);
        }
    }

    public final void showErrorDialog(Context context, int messageRes) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setIcon(R.drawable.ic_close);
        dialog.setTitle(R.string.error);
        // The message text is resolved through the dialog's own context rather than the caller's.
        dialog.setMessage(dialog.context.getResources().getString(messageRes));
        dialog.setPositiveButton(R.string.close, null);
        dialog.show();
    }

    public final void handleBackPress(Activity activity, Context context, CoordinatorLayout coordinatorLayout) {
        // Reads the exit setting, which defaults to 2. Mode 0 finishes at once, 1 shows an
        // AlertDialog, 2 a MessageDialog, 3 a toast with double press, 4 a snackbar with an exit
        // action, and 5 a snackbar with double press. Any other number does nothing. A non-numeric
        // value makes parseInt throw.
        int exitMode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("exit", String.valueOf(2)));
        if (exitMode != 0) {
            if (exitMode != 1) {
                if (exitMode != 2) {
                    if (exitMode != 3) {
                        if (exitMode == 4) {
                            // Mode 4 does not use backPressedOnce; the activity stays open until
                            // the snackbar action is tapped.
                            Snackbar snackbar = Snackbar.make(coordinatorLayout, coordinatorLayout.getResources().getText(R.string.exit_message), Snackbar.LENGTH_LONG);
                            snackbar.setAction(R.string.exit_pos, new FinishClickListener(activity));
                            snackbar.show();
                        } else if (exitMode == 5) {
                            // In mode 5, a first press arms the flag and shows a short snackbar. A
                            // second press while the flag is armed finishes the activity and
                            // returns before anything else runs.
                            if (this.backPressedOnce) {
                                activity.finish();
                                return;
                            }
                            this.backPressedOnce = true;
                            Snackbar.make(coordinatorLayout, coordinatorLayout.getResources().getText(R.string.exit_toast), Snackbar.LENGTH_SHORT).show();
                            // The handler is tied to the main looper, so the delayed runnable runs
                            // on the UI thread where the flag is read.
                            new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagRunnable(this), 2000);
                        }
                    } else {
                        // Same double-press rule as mode 5, with a toast instead of a snackbar.
                        if (this.backPressedOnce) {
                            activity.finish();
                            return;
                        }
                        this.backPressedOnce = true;
                        Toast.makeText(context, R.string.exit_toast, Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagTask(this), 2000);
                    }
                } else {
                    // The dialog modes clear the flag, so a press armed earlier under mode 3 or 5
                    // cannot carry over.
                    this.backPressedOnce = false;
                    MessageDialog dialog = new MessageDialog(context);
                    dialog.setTitle(R.string.exit_message);
                    dialog.setIcon(R.drawable.ic_close);
                    dialog.setNegativeButton(R.string.exit_neg, null);
                    dialog.setPositiveButton(R.string.exit_pos, new CloseClickListener(activity));
                    dialog.show();
                }
            } else {
                this.backPressedOnce = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.exit);
                builder.setMessage(R.string.exit_message);
                builder.setNegativeButton(R.string.exit_neg, null);
                builder.setPositiveButton(R.string.exit_pos, new DialogFinishListener(activity));
                builder.create().show();
            }
        } else {
            activity.finish();
        }
    }

    public final int getFontFamily(Context context) {
        // The stored integer takes priority. When none is stored, the "font" setting is used, with
        // 0 as its default. For example, with nothing stored and font set to "2", the result is 2.
        return getInt(context, StringDecryptor.decryptString(-21061491036935L), Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("font", String.valueOf(0))));
    }

    public final int getFontSize(Context context) {
        // Same lookup as getFontFamily, falling back to the font_size setting, which defaults to
        // 16.
        return getInt(context, StringDecryptor.decryptString(-21117325611783L), Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("font_size", String.valueOf(16))));
    }

    public final boolean isPreferenceEnabled(Context context) {
        // Returns true when the flag has never been written to its private preferences file.
        return context.getSharedPreferences(StringDecryptor.decryptString(-20915462148871L), Context.MODE_PRIVATE).getBoolean(StringDecryptor.decryptString(-21276239401735L), true);
    }

    public final int getLineSpacing(Context context) {
        // Same lookup pattern, falling back to line_spacing, which defaults to 3.
        return getInt(context, StringDecryptor.decryptString(-21194635023111L), Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("line_spacing", String.valueOf(3))));
    }

    // Splits the text, drops the last part and joins the rest with the separator
    public final String joinSegments(String text) {
        // The split pattern and the separator both come from StringDecryptor. The loop mirrors
        // String.split but keeps trailing empty parts. For example, with "_" as the pattern,
        // "a_b_c" gives parts a, b and c, and the output is a, separator, b. "a_" gives a and an
        // empty part, so the output is "a", and "_a" returns an empty string.
        String patternText = StringDecryptor.decryptString(-20202497577735L);
        Pattern pattern = Pattern.compile(patternText);
        Matcher matcher = pattern.matcher(text);
        List parts;
        if (matcher.find()) {
            ArrayList<String> found = new ArrayList<>(10);
            parts = found;
            int start = 0;
            do {
                found.add(text.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            found.add(text.subSequence(start, text.length()).toString());
        } else {
            parts = Collections.singletonList(text.toString());
        }
        // The raw list is copied into an array so that the parts can be indexed from the end.
        String[] partArray = (String[]) parts.toArray(new String[0]);
        StringBuilder sb = new StringBuilder();
        int keptCount = partArray.length - 1;
        int index = 0;
        // A string with no pattern match yields a single part, so keptCount is 0 and the result is
        // empty.
        if (keptCount > 0) {
            while (true) {
                int next = index + 1;
                String piece;
                // partArray.length - 2 is the last part kept. It is appended without a trailing
                // separator, which ends the join.
                if (index == partArray.length - 2) {
                    piece = partArray[index];
                } else {
                    sb.append(partArray[index]);
                    // Every kept part before the last one is followed by the separator.
                    piece = StringDecryptor.decryptString(-20438720779015L);
                }
                sb.append(piece);
                if (next >= keptCount) {
                    break;
                }
                index = next;
            }
        }
        return sb.toString();
    }

    public final int getThemeMode(Context context) {
        // Falls back to the theme setting, which defaults to 2. That value falls in the
        // follow-system branch of applyNightMode.
        return getInt(context, StringDecryptor.decryptString(-21001361494791L), Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("theme", String.valueOf(2))));
    }

    public final int getResourceIdentifier(Context context, String name) {
        // A regex replacement cleans the name and a fixed prefix is added before the lookup.
        // Matcher.replaceAll treats $ and backslash in the replacement string as special.
        String patternText = StringDecryptor.decryptString(-19150230590215L);
        Pattern pattern = Pattern.compile(patternText);
        String replacement = StringDecryptor.decryptString(-19158820524807L);
        String cleanedName = pattern.matcher(name).replaceAll(replacement);
        String resourceName = Intrinsics.stringPlus(StringDecryptor.decryptString(-19167410459399L), cleanedName);
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        int identifier = context.getResources().getIdentifier(resourceName, StringDecryptor.decryptString(-19176000393991L), context.getPackageName());
        if (identifier != 0) {
            Log.d(StringDecryptor.decryptString(-19206065165063L), "t" + cleanedName + StringDecryptor.decryptString(-19223245034247L));
            return identifier;
        }
        // Up to three fallbacks follow. Each one runs only if resourceName contains its marker,
        // and then drops the last segment through joinSegments and looks the name up again.
        // resourceName is reassigned each time, so every later step works on the name the earlier
        // step already shortened.
        if (resourceName.contains(StringDecryptor.decryptString(-19287669543687L))) {
            Log.d(StringDecryptor.decryptString(-19296259478279L), Intrinsics.stringPlus(StringDecryptor.decryptString(-19313439347463L), resourceName));
            resourceName = joinSegments(resourceName);
            Log.d(StringDecryptor.decryptString(-19364978955015L), Intrinsics.stringPlus(StringDecryptor.decryptString(-19382158824199L), resourceName));
            identifier = context.getResources().getIdentifier(resourceName, StringDecryptor.decryptString(-19429403464455L), context.getPackageName());
            if (identifier != 0) {
                Log.d(StringDecryptor.decryptString(-19459468235527L), "t" + cleanedName + StringDecryptor.decryptString(-19476648104711L) + resourceName);
                return identifier;
            }
        }
        if (resourceName.contains(StringDecryptor.decryptString(-19549662548743L))) {
            Log.d(StringDecryptor.decryptString(-19558252483335L), Intrinsics.stringPlus(StringDecryptor.decryptString(-19575432352519L), resourceName));
            resourceName = joinSegments(resourceName);
            Log.d(StringDecryptor.decryptString(-19626971960071L), Intrinsics.stringPlus(StringDecryptor.decryptString(-19644151829255L), resourceName));
            identifier = context.getResources().getIdentifier(resourceName, StringDecryptor.decryptString(-19691396469511L), context.getPackageName());
            if (identifier != 0) {
                Log.d(StringDecryptor.decryptString(-19721461240583L), "t" + cleanedName + StringDecryptor.decryptString(-19738641109767L) + resourceName);
                return identifier;
            }
        }
        if (resourceName.contains(StringDecryptor.decryptString(-19841720324871L))) {
            Log.d(StringDecryptor.decryptString(-19850310259463L), Intrinsics.stringPlus(StringDecryptor.decryptString(-19867490128647L), resourceName));
            resourceName = joinSegments(resourceName);
            Log.d(StringDecryptor.decryptString(-19919029736199L), Intrinsics.stringPlus(StringDecryptor.decryptString(-19936209605383L), resourceName));
            identifier = context.getResources().getIdentifier(resourceName, StringDecryptor.decryptString(-19983454245639L), context.getPackageName());
            if (identifier != 0) {
                Log.d(StringDecryptor.decryptString(-20013519016711L), "t" + cleanedName + StringDecryptor.decryptString(-20030698885895L) + resourceName);
                return identifier;
            }
        }
        // When every attempt fails, the method returns 0, and callers must check for 0 before
        // using the result as a resource id.
        Log.d(StringDecryptor.decryptString(-20133778100999L), "t" + resourceName + StringDecryptor.decryptString(-20150957970183L));
        return 0;
    }

    public final void saveBooleanFlag(Context context, boolean enabled) {
        // apply queues the write asynchronously, so a read in the same call chain goes through the
        // in-memory preferences.
        String key = StringDecryptor.decryptString(-21619836785415L);
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.decryptString(-20812382933767L), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, enabled);
        editor.apply();
    }

    public final void applyNavigationBarColor(Context context, Window window) {
        // Light navigation bar needs API 26 or higher. It is skipped when the UI mode is night,
        // so a night theme keeps its own bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("light_nav", true) && getUiMode(context) != Configuration.UI_MODE_NIGHT_YES) {
            // setSystemUiVisibility, called just after this line, replaces the decor view's whole
            // flag set rather than adding one flag to it.
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.colorNavigationBarLight));
            // The light navigation bar flag makes the bar icons dark against the light color.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * The key must be built exactly as in getRangeValue. With subIndex -1 it is key plus index, so
     * "page" with 3 gives "page3". Otherwise a dash and the subIndex are added, so "page" with 3
     * and 2 gives "page3-2".
     */
    public final void saveRangeValue(Context context, String key, int index, int subIndex, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.decryptString(-21808815346439L), Context.MODE_PRIVATE).edit();
        if (subIndex == -1) {
            key = Intrinsics.stringPlus(key, Integer.valueOf(index));
        } else {
            key = key + index + "-" + subIndex;
        }
        editor.putInt(key, value);
        editor.apply();
    }

    public final void saveInt(Context context, String key, int value) {
        // Writes one integer to a private preferences file, and apply returns before the write
        // reaches disk.
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.decryptString(-20760843326215L), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void saveThemeMode(Context context, int value) {
        // Stores the theme mode under a fixed key through saveInt.
        saveInt(context, StringDecryptor.decryptString(-21344958878471L), value);
    }

    public final void showProgress(View view, int style) {
        // Style 0 means addProgressView added no view, so nothing is looked up. Any other style
        // expects a view with id progress inside the given view.
        if (style != 0) {
            view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }
    }

    public final void setupSpinner(Context context, Spinner spinner, int arrayRes, int selectedIndex, SelectionListener listener) {
        // The string array is copied into a LinkedList for the spinner. The data is attached
        // before the index is set, because the index points into that list.
        String[] stringArray = context.getResources().getStringArray(arrayRes);
        spinner.attachDataSource(new LinkedList<>(Arrays.asList(stringArray)));
        spinner.setSelectedIndex(selectedIndex);
        spinner.setOnSpinnerItemSelectedListener(listener);
    }

    public final int getUiMode(Context context) {
        // Keeps only the night bits, so the result compares directly against UI_MODE_NIGHT_YES,
        // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * 0 forces light, 1 forces dark, and anything else follows the system. API 29 and up follow
     * the system setting, API 26 to 28 follow battery saver, and older versions leave the mode
     * unspecified.
     */
    public final void applyNightMode(int mode) {
        int nightMode;
        if (mode == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode != 1) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.Q) {
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            } else {
                nightMode = sdkInt >= Build.VERSION_CODES.O ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY : AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
            }
            AppCompatDelegate.setDefaultNightMode(nightMode);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    public final String normalizeText(String text) {
        // Seven literal replacements run in sequence. String.replace replaces every occurrence
        // without regex rules. Each later replacement sees the output of the earlier ones, so the
        // order of the pairs decides the result.
        String result = text.replace(StringDecryptor.decryptString(-16306962240263L), StringDecryptor.decryptString(-16328437076743L));
        return result
                .replace(StringDecryptor.decryptString(-16332732044039L), StringDecryptor.decryptString(-16354206880519L))
                .replace(StringDecryptor.decryptString(-16358501847815L), StringDecryptor.decryptString(-16384271651591L))
                .replace(StringDecryptor.decryptString(-16388566618887L), StringDecryptor.decryptString(-16410041455367L))
                .replace(StringDecryptor.decryptString(-16414336422663L), StringDecryptor.decryptString(-16435811259143L))
                .replace(StringDecryptor.decryptString(-16440106226439L), StringDecryptor.decryptString(-16461581062919L))
                .replace(StringDecryptor.decryptString(-16465876030215L), StringDecryptor.decryptString(-16487350866695L));
    }

    public final String getFileNameFromUrl(String urlText) {
        try {
            // Takes the last segment of the URL path. The query is not part of getPath, so a path
            // of /files/book.pdf followed by a query still gives "book.pdf". A malformed URL
            // throws MalformedURLException, which is rethrown unchecked.
            String name = new File(new URL(urlText).getPath().toString()).getName();
            return name;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only lets the compiler see that
            // this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    public final String getFileName(URL url) {
        // Same extraction as getFileNameFromUrl for a URL that is already parsed, so it throws
        // nothing of its own.
        String name = new File(url.getPath().toString()).getName();
        return name;
    }

    public final int getRangeValue(Context context, String key, int index, int subIndex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecryptor.decryptString(-21710031098631L), Context.MODE_PRIVATE);
        if (subIndex == -1) {
            key = Intrinsics.stringPlus(key, Integer.valueOf(index));
        } else {
            key = key + index + "-" + subIndex;
        }
        // Returns 0 when the composed key has never been stored.
        return sharedPreferences.getInt(key, 0);
    }

    public final int getInt(Context context, String key, int defaultValue) {
        // Every integer getter above reads through this single private preferences file, with the
        // caller's default used when the key is absent.
        return context.getSharedPreferences(StringDecryptor.decryptString(-20863922541319L), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public final void hideProgress(View view, int style) {
        if (style != 0) {
            // GONE also removes the space the view took up in the layout, unlike INVISIBLE.
            view.findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }

    public final View addProgressView(Activity activity, LinearLayout linearLayout, int style) {
        // Style 0 adds nothing and returns null. Style 1 uses the circular material layout, 2 the
        // horizontal one, and 3 to 14 the SpinKit layout. Any other nonzero style keeps the
        // circular material layout.
        if (style != 0) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            int layoutRes = R.layout.progress_material;
            if (style == 0) {
                layoutRes = 0;
            } else if (style != 1) {
                if (style == 2) {
                    layoutRes = R.layout.progress_material_horizontal;
                } else if (3 <= style && style <= 14) {
                    layoutRes = R.layout.progress_spinkit;
                }
            }
            // Passing the parent with attachToRoot false applies the LinearLayout's layout params
            // while returning the inflated view itself, which is then added explicitly.
            View progressView = layoutInflater.inflate(layoutRes, linearLayout, false);
            linearLayout.addView(progressView);
            // Styles 1 and 2 use plain material bars. Every other style gets a SpinKit sprite
            // chosen by number, so style 5 uses Wave and style 14 uses RotatingCircle.
            if (!(style == 1 || style == 2)) {
                SpinKitView spinKitView = progressView.findViewById(R.id.progress);
                Sprite sprite;
                switch (style) {
                    case 3:
                        sprite = new RotatingPlane();
                        break;
                    case 4:
                        sprite = new DoubleBounce();
                        break;
                    case 5:
                        sprite = new Wave();
                        break;
                    case 6:
                        sprite = new WanderingCubes();
                        break;
                    case 7:
                        sprite = new Pulse();
                        break;
                    case 8:
                        sprite = new ChasingDots();
                        break;
                    case 9:
                        sprite = new ThreeBounce();
                        break;
                    case 10:
                        sprite = new Circle();
                        break;
                    case 11:
                        sprite = new CubeGrid();
                        break;
                    case 12:
                        sprite = new FadingCircle();
                        break;
                    case 13:
                        sprite = new FoldingCube();
                        break;
                    case 14:
                        sprite = new RotatingCircle();
                        break;
                    default:
                        return progressView;
                }
                // The chosen sprite becomes the animated drawable of the SpinKitView.
                spinKitView.setIndeterminateDrawable(sprite);
            }
            return progressView;
        }
        return null;
    }

    /**
     * A file counts as downloaded only if it exists in dir under the URL's file name and is longer
     * than zero bytes, so an empty leftover file returns false. A malformed URL is rethrown
     * unchecked.
     */
    public final boolean isFileDownloaded(File dir, String urlText) {
        try {
            URL url = new URL(urlText);
            if (!new File(dir, getFileName(url)).exists() || new File(dir, getFileName(url)).length() <= 0) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isNetworkAvailable(Context context) {
        // The service name comes from StringDecryptor, and the result is cast to
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decryptString(-18677784187655L));
        int sdkInt = Build.VERSION.SDK_INT;
        boolean connected = true;
        // From API 23 only cellular and Wi-Fi transports count as online; other transports
        // return false.
        if (sdkInt >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                return true;
            }
            return false;
        }
        // Before API 23, the older NetworkInfo check is used, and any connected network type
        // counts.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            connected = false;
        }
        return connected;
    }

    public final void saveFontFamily(Context context, int value) {
        // Stores the font family through saveInt under its own key.
        saveInt(context, StringDecryptor.decryptString(-21405088420615L), value);
    }

    public final void saveFontSize(Context context, int value) {
        // Stores the font size through saveInt under its own key.
        saveInt(context, StringDecryptor.decryptString(-21460922995463L), value);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as an unchecked type, and the cast is erased at runtime.
        // The original Throwable, checked or not, is therefore thrown unchanged.
        throw (T) thrown;
    }
}
