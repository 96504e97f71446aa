/*
 * Applies each seek bar value to ActivityContent's text, whether the change came from the user or
 * not. The value is stored in fontSize, saved through the helper, and used to resize every tracked
 * paragraph, title and button view.
 */
package app.ui.handlers;

import com.zalbefen.ui.ActivityContent;
import com.mardous.discreteseekbar.DiscreteSeekBar;

public class TextSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final ActivityContent content;

    public TextSizeSeekListener(ActivityContent content) {
        this.content = content;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        content.fontSize = value;
        content.helper.saveFontSize(content.context, value);
        for (int i = 0; i < content.paragraphViews.size(); i++) {
            content.paragraphViews.get(i).setTextSize(content.fontSize);
        }
        for (int i = 0; i < content.titleViews.size(); i++) {
            // Titles get the value plus 4 and buttons the value plus 2, both in sp. A value of 16
            // gives paragraphs 16, buttons 18 and titles 20.
            content.titleViews.get(i).setTextSize(content.fontSize + 4);
        }
        for (int i = 0; i < content.buttons.size(); i++) {
            content.buttons.get(i).setTextSize(content.fontSize + 2);
        }
    }
}
