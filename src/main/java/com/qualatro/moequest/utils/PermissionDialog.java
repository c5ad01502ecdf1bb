package com.qualatro.moequest.utils;

import android.content.Context;

/**
 * The two-button dialog of VersionDialog, titled for a missing permission; its message comes from
 * a string resource.
 */
public class PermissionDialog extends VersionDialog {

    public PermissionDialog(Context context) {
        super(context);
    }

    public static class Builder extends VersionDialog.Builder {

        public Builder(Context context) {
            super(context);
            // Replaces the inherited default title before any setter can run.
            title = "权限提示";
        }

        public Builder setMessage(int messageId) {
            // Resolved now with the builder's context; an unknown id throws
            // Resources.NotFoundException.
            setMessage(context.getString(messageId));
            return this;
        }

        @Override
        protected VersionDialog newDialog() {
            // create() calls this, so a dialog built here is a PermissionDialog.
            return new PermissionDialog(context);
        }
    }
}
