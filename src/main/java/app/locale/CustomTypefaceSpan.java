/*
 * Span that draws and measures text with a fixed Typeface. When the paint's current typeface has
 * bold or italic and the new one lacks it, the span imitates that style with fake bold or a skew.
 * Drawing and measuring take the same steps, so measured widths match the drawn text.
 */
package app.locale;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    
    public final Typeface typeface;

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        Typeface newTypeface = this.typeface;
        Typeface oldTypeface = ds.getTypeface();
        // Keeps only the old style bits the new typeface lacks. For example, old BOLD_ITALIC (3)
        // and new ITALIC (2) give 3 & ~2 = 1, so only fake bold is applied.
        int fakeStyle = (oldTypeface == null ? 0 : oldTypeface.getStyle()) & ~newTypeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            ds.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, imitating italic.
            ds.setTextSkewX(-0.25F);
        }

        ds.setTypeface(newTypeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Typeface newTypeface = this.typeface;
        Typeface oldTypeface = paint.getTypeface();
        int fakeStyle = (oldTypeface == null ? 0 : oldTypeface.getStyle()) & ~newTypeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(newTypeface);
    }

    public CustomTypefaceSpan(String family, Typeface newType) {
        super(family);
        // The check throws if newType is null, so typeface is never null in the draw and measure
        // methods.
        Intrinsics.checkNotNullParameter(newType, "newType");
        this.typeface = newType;
    }


}
