/*
 * Small static helpers that build strings. Some append to a caller's StringBuilder and return its
 * whole accumulated content, others join their pieces with +, and one wraps an IBinder in a Bundle
 * and attaches it to an Intent as extras.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

import app.crypto.strings.StringDecryptor;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    @NonNull
    public static String appendDecrypted(long encoded, @NonNull StringBuilder sb, @NonNull String post) {
        // The result of StringDecryptor.decryptString for the encoded value is placed before post;
        // sb keeps both, together with anything it already held.
        sb.append(StringDecryptor.decryptString(encoded));
        sb.append(post);
        return sb.toString();
    }

    /**
     * Computes (pct - start) * end + min. For example, pct 0.5, start 0, end 10 and min 2 give 7;
     * end scales the result, and the result is not clamped.
     */
    public static float lerp(float pct, float start, float end, float min) {
        return((pct - start) * end + min);
    }

    public static StringBuilder newBuilder(@NonNull String text){return new StringBuilder().append(text);}

    @NonNull
    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static void putBinderExtra(@NonNull String title, @NonNull IBinder binder, @NonNull Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putBinder(title, binder);
        // putExtras merges this bundle into the intent's extras, so an existing extra with the
        // same key is replaced.
        intent.putExtras(bundle);
    }


    @NonNull
    public static String concatInt(@NonNull String text, int value) {
        // The int is appended in decimal form: "n=" and 5 give "n=5".
        return text + value;
    }

    @NonNull
    public static String concatUri(@NonNull String text, @NonNull Uri uri) {
        // The Uri is appended through its toString form.
        return text + uri;
    }

    @NonNull
    public static String concatWithObject(@NonNull String text, @NonNull Fragment fragment, @NonNull String post) {
        // The fragment is appended through its toString output, with post after it.
        return text + fragment + post;
    }

    @NonNull
    public static String concatPair(@NonNull String pre, @NonNull String post) {
        return pre + post;
    }

    @NonNull
    public static String concatTriple(@NonNull String pre, @NonNull String between, @NonNull String post) {
        return pre + between + post;
    }

    /**
     * Mutates sb: first and then second are appended, and the whole accumulated content is
     * returned.
     */
    public static String appendBoth(@NonNull StringBuilder sb, @NonNull String first, @NonNull String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    @NonNull
    public static String appendPositionDescription(@NonNull XmlPullParser parser,@NonNull StringBuilder sb, @NonNull String post) {
        // Appends the parser's position description and then post, and returns everything in sb,
        // including any earlier content.
        sb.append(parser.getPositionDescription());
        sb.append(post);
        return sb.toString();
    }
}
