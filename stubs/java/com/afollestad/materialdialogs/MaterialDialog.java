// Stand-in for material-dialogs (com.afollestad.material-dialogs:core 0.9.6.0), whose served build needs the old Android support library (android.support.v4/v7, not served); shows an androidx AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog with a positive button, built by {@link Builder} and shown as an
 * {@link AlertDialog}. Only the members this app calls exist.
 */
public class MaterialDialog {

    /** Called when a dialog button is pressed. */
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    private final AlertDialog dialog;

    private MaterialDialog(@NonNull Builder builder) {
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context)
                .setCancelable(builder.cancelable);
        if (builder.content != null) {
            b.setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            // The listener is attached in onShow so that pressing the button runs the callback
            // first and dismisses afterwards, as material-dialogs does.
            b.setPositiveButton(builder.positiveText, null);
        }
        dialog = b.create();
        if (builder.positiveText != null) {
            final SingleButtonCallback callback = builder.onPositive;
            dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                        }
                        dialog.dismiss();
                    }));
        }
    }

    /** The AlertDialog that shows this dialog. */
    @NonNull
    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Collects the dialog's content and buttons. */
    public static class Builder {
        private final Context context;
        @Nullable private CharSequence content;
        @Nullable private CharSequence positiveText;
        @Nullable private SingleButtonCallback onPositive;
        private boolean cancelable = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        @NonNull
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds the dialog, shows it and returns it. */
        @NonNull
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
