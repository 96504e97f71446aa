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
        sb.append(StringDecryptor.decryptString(encoded));
        sb.append(post);
        return sb.toString();
    }

    /**
     * Computes (pct - start) * end + min. For pct 0.5, start 0, end 10, min 2 the result is 7.
     */
    public static float lerp(float pct, float start, float end, float min) {
        return((pct - start) * end + min);
    }

    public static StringBuilder newBuilder(@NonNull String newStr){return new StringBuilder().append(newStr);}

    @NonNull
    public static StringBuilder concatToBuilder(String s, String s2, String s3) {
        return new StringBuilder().append(s).append(s2).append(s3);
    }

    /**
     * putExtras merges the bundle into the intent's existing extras, so a binder already stored
     * under the same title is replaced.
     */
    public static void putBinderExtra(@NonNull String title, @NonNull IBinder binder, @NonNull Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putBinder(title, binder);
        intent.putExtras(bundle);
    }


    @NonNull
    public static String concatInt(@NonNull String text, int dbVal) {
        return text + dbVal;
    }

    @NonNull
    public static String concatUri(@NonNull String text, @NonNull Uri dir) {
        return text + dir;
    }

    @NonNull
    public static String concatWithObject(@NonNull String text, @NonNull Fragment newState, @NonNull String post) {
        return text + newState + post;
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
     * Mutates sb: post and then newStr are appended, and the whole accumulated content is
     * returned.
     */
    public static String appendBoth(@NonNull StringBuilder sb, @NonNull String post, @NonNull String newStr) {
        sb.append(post);
        sb.append(newStr);
        return sb.toString();
    }

    @NonNull
    public static String appendPositionDescription(@NonNull XmlPullParser parser,@NonNull StringBuilder sb, @NonNull String post) {
        // The parser's position description is appended first, so the text ends with post.
        sb.append(parser.getPositionDescription());
        sb.append(post);
        return sb.toString();
    }
}
