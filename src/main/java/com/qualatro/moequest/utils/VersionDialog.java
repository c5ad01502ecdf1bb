/*
 * Builds a dialog with two buttons. Builder collects the title, message, button texts and
 * listeners, and create inflates the layout, fills its text views and wires both buttons.
 * newDialog is the hook a subclass builder overrides so that create returns its own dialog type,
 * as PermissionDialog does. Each button calls its listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, or dismisses the dialog when it has no listener.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.msc.chouqian.R;

/**
 * Two-button dialog telling of a new version: a title, the update text, the positive button on the
 * left and the negative (the action) on the right. Built with VersionDialog.Builder.
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context) {
        super(context, R.style.BrandDialog);
    }

    public static class Builder {

        protected Context context;
        /**
         * Protected so that a subclass builder can replace this default title in its constructor
         * before create reads it.
         */
        protected String title = "发现新版本";
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public VersionDialog create() {
            // Goes through newDialog instead of the constructor, so a subclass builder's create
            // yields its subclass dialog.
            final VersionDialog dialog = newDialog();
            // Must come before the findViewById calls below, which find nothing until the content
            // view exists.
            dialog.setContentView(R.layout.version_dialog_layout);
            ((TextView) dialog.findViewById(R.id.dialog_title_tv)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message_tv)).setText(message);
            bind(dialog, R.id.dialog_positive_tv, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, R.id.dialog_negative_tv, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        protected VersionDialog newDialog() {
            return new VersionDialog(context);
        }

        private void bind(final VersionDialog dialog, int id, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // A button whose text was never set shows an empty label but still responds to clicks.
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog stays open unless that listener
                    // dismisses it itself.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
