/*
 * Kotlin function object that opens a menu entry. invoke throws on a null ContentItem, otherwise
 * passes the item with the held activity to ActivityMenu.openItem, and returns Unit.
 */
package app.ui.handlers;

import com.zalbefen.ui.ActivityMenu;

import app.search.model.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuSelectionFunction extends Lambda<Unit> implements Function1<ContentItem, Unit> {
    public final ActivityMenu activity;

    public MenuSelectionFunction(ActivityMenu activity) {
        // The 1 passed to Lambda is the function's arity, matching Function1's single parameter.
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "it");
        ActivityMenu.openItem(this.activity, contentItem);
        return Unit.INSTANCE;
    }
}
