/*
 * Saves the content activity's current scroll offset and then opens ActivityVideo for one item.
 * The click handler records scrollY, stores it through the activity's helper under a key chosen by
 * isPreview, and packs book id, index, title, author and image URL into the intent. One more extra
 * is added when a value from the activity's own intent matches. Activity fields are read at click
 * time, not at construction.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityVideo;

public final class VideoClickListener implements View.OnClickListener {

  // overall fields
  private final ActivityContent activity;
  private final int index;
  private final String title;
  private final String author;
  private final String imageUrl;

  public VideoClickListener(final ActivityContent activity,
                            final int index, final String title,
                            final String author, final String imageUrl) {
    this.activity = activity;
    this.index = index;
    this.title = title;
    this.author = author;
    this.imageUrl = imageUrl;
  }

  @Override
  public final void onClick(View view) {
    activity.scrollPosition = activity.scrollView.getScrollY();
    activity.helper.saveRangeValue(activity.context, StringDecryptor.decryptString((activity.isPreview) ? -14060694344455L : -14069284279047L), activity.bookId, -1, activity.scrollPosition);
    Intent videoIntent = new Intent(activity.context, ActivityVideo.class).putExtra(StringDecryptor.decryptString(-14077874213639L), activity.bookId).putExtra(StringDecryptor.decryptString(-14090759115527L), index).putExtra(StringDecryptor.decryptString(-14142298723079L), title).putExtra(StringDecryptor.decryptString(-14159478592263L), author).putExtra(StringDecryptor.decryptString(-14180953428743L), imageUrl);
    // Any exception here, such as getStringExtra returning null when the extra is absent, is
    // ignored, so the video still starts, just without the additional extra.
    try {
      if (activity.intent.getStringExtra(StringDecryptor.decryptString(-14211018199815L)).equalsIgnoreCase(StringDecryptor.decryptString(-14232493036295L))) {
        videoIntent.putExtra(StringDecryptor.decryptString(-14249672905479L), StringDecryptor.decryptString(-14271147741959L));
      }
    } catch (Exception ignored) {

    }
    activity.startActivity(videoIntent);
  }
}
