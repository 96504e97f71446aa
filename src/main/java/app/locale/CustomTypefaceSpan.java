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
        Typeface tf = this.typeface;
        Typeface oldTf = ds.getTypeface();
        // Style bits the old typeface has but the new one lacks are faked. Example: old bold
        // italic (3), new bold (1) gives 2, so only the skew is applied.
        int fake = (oldTf == null ? 0 : oldTf.getStyle()) & ~tf.getStyle();
        if ((fake & 1) != 0) {
            ds.setFakeBoldText(true);
        }

        if ((fake & 2) != 0) {
            // A negative skew slants glyphs to imitate italic.
            ds.setTextSkewX(-0.25F);
        }

        ds.setTypeface(tf);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Typeface tf = this.typeface;
        Typeface oldTf = paint.getTypeface();
        // This is the same logic as updateDrawState, so measured width matches the drawn text.
        int fake = (oldTf == null ? 0 : oldTf.getStyle()) & ~tf.getStyle();
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(tf);
    }

    public CustomTypefaceSpan(String family, Typeface newType) {
        super(family);
        Intrinsics.checkNotNullParameter(newType, "newType");
        this.typeface = newType;
    }


}
