package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialog of the app: icon, title, message or custom view, and up to two buttons. Built on
 * androidx {@link AlertDialog}. A button tap first dismisses the dialog, then runs its listener
 * (a null listener only dismisses).
 */
public class MessageDialog {
    public final Context context;
    public final AlertDialog.Builder builder;
    /**
     * Null until show(). Each show() replaces it with a new dialog built from the builder.
     */
    public AlertDialog dialog;

    /**
     * Button callback; view is the tapped button.
     */
    public interface OnClickListener {
        void onClick(View view);
    }

    public MessageDialog(Context context) {
        this(context, true);
    }

    /**
     * @param cancelable whether Back and taps outside close the dialog
     */
    public MessageDialog(Context context, boolean cancelable) {
        this.context = context;
        // The cancelable flag is fixed here. Every dialog this builder creates keeps it.
        this.builder = new AlertDialog.Builder(context).setCancelable(cancelable);
    }

    public MessageDialog setIcon(int iconRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public MessageDialog setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public MessageDialog setMessage(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public MessageDialog setPositiveButton(int textRes, OnClickListener listener) {
        builder.setPositiveButton(textRes, wrap(listener));
        return this;
    }

    public MessageDialog setNegativeButton(int textRes, OnClickListener listener) {
        builder.setNegativeButton(textRes, wrap(listener));
        return this;
    }

    public MessageDialog setView(View view) {
        builder.setView(view);
        return this;
    }

    public void show() {
        // Each call creates a new dialog. After that, dismiss() reaches only the latest one.
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        // Before show() there is no dialog, so this does nothing.
        if (dialog != null) dialog.dismiss();
    }

    private DialogInterface.OnClickListener wrap(OnClickListener listener) {
        return (dialogInterface, which) -> {
            dialogInterface.dismiss();
            // which is the button constant the builder passed, so getButton returns the view that
            // was tapped.
            if (listener != null) listener.onClick(((AlertDialog) dialogInterface).getButton(which));
        };
    }
}
