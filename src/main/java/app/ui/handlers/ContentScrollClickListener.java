/*
 * Moves the content back up when clicked, with no dialog involved. Web pages use
 * webView.pageUp(true). Other pages log the scroll view's current Y offset and post a
 * ContentResetScrollTask to the main thread after 300 ms.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;

public final class ContentScrollClickListener implements View.OnClickListener {
    public final ActivityContent activity;

    public ContentScrollClickListener(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isWebPage) {
            activity.webView.pageUp(true);
        } else {
            Log.d(StringDecryptor.decryptString(-14713529373447L),
                    StringDecryptor.decryptString(-14782248850183L) + activity.scrollView.getScrollY());
            new Handler(Looper.getMainLooper()).postDelayed(new ContentResetScrollTask(activity), 300L);
        }
    }
}
