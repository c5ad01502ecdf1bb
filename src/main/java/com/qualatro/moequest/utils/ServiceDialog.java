package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.msc.chouqian.R;

/**
 * A centred dialog showing the given layout; a click on any of the listed view ids is passed to
 * the OnCenterItemClickListener, which decides whether to dismiss.
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    private OnCenterItemClickListener listener;

    /**
     * @param cancelable whether back and a touch outside close the dialog
     */
    public ServiceDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable) {
        super(context, R.style.BrandDialog);
        setContentView(layoutResID);
        setCancelable(cancelable);
        // The same flag drives both, so a dialog that ignores back also ignores touches outside
        // it.
        setCanceledOnTouchOutside(cancelable);
        for (int id : listenedItems) {
            // Every id must be in the layout; findViewById returns null otherwise, and this line
            // throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The dialog stays open unless the listener dismisses it.
            listener.OnCenterItemClick(this, view);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ServiceDialog dialog, View view);
    }
}
