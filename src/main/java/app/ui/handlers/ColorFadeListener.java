package app.ui.handlers;

import android.animation.ValueAnimator;

import com.zalbefen.ui.ActivityContent;

/**
 * Paints each animated colour step on the row of the voice player at the given index of
 * ActivityContent.voicePlayers, so the row flashes when it is selected.
 */
public final class ColorFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;

    public ColorFadeListener(int index) {
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must give Integer colour values. index must still be a valid position in
        // voicePlayers on every frame.
        ActivityContent.voicePlayers.get(index).getVoiceView().setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
