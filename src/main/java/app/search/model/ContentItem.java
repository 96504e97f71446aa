/*
 * Mutable holder for one searchable entry: a numeric id, an arrange key, a title, content text and
 * integer flags.
 */
package app.search.model;

import androidx.annotation.NonNull;

public final class ContentItem {
    /**
     * The adapters resolve this key to a thumbnail drawable id and fall back to the tag icon when
     * the result is 0.
     */
    public String arrange;
    /**
     * The adapters show a row's arrow only when this is exactly the empty string.
     */
    public String content;
    public int flags;
    public int id;
    public String title;

    public ContentItem(int id, @NonNull String arrange, @NonNull String title, @NonNull String content, int flags) {
        this.id = id;
        this.arrange = arrange;
        this.title = title;
        this.content = content;
        this.flags = flags;
    }

    public final int getId() {
        return this.id;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    public final String getContent() {
        return this.content;
    }
}
