/*
 * Shows a read-only numbered card in a styled dialog and keeps a separate backdrop view in step
 * with it. The constructor only stores the number, text and backdrop; onCreate inflates the
 * layout, and initView fills the title and text and wires the close button. show fades the
 * backdrop in through AnimUtils before the window appears. dismiss and hide both fade it out and
 * then notify the optional CloseListener, so the listener runs on either path.
 */
package com.qualatro.moequest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.listener.CloseListener;
import com.qualatro.moequest.utils.AnimUtils;
import com.qualatro.moequest.view.TouchImageView;
import com.msc.chouqian.R;

public class BrandDialog extends Dialog implements View.OnClickListener{
    private TouchImageView closeBtn;
    private TextView contentTv;
    private String content;
    private TextView title;
    private CloseListener closeListener;
    private int loaction;
    private Context context;
    private LinearLayout dialogBack;

    public BrandDialog(Context context,int loaction,String content,LinearLayout dialogBack) {
        super(context, R.style.BrandDialog);
        this.loaction = loaction;
        this.content = content;
        this.context = context;
        this.dialogBack = dialogBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_brand);
        initView();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.brand_dialog_title);
        contentTv = (TextView) findViewById(R.id.brand_dialog_text);
        closeBtn = (TouchImageView) findViewById(R.id.brand_dialog_cancel);
        AnimUtils.setTouchImageView(closeBtn,context,R.drawable.know_on,R.drawable.know_off);
        closeBtn.setOnClickListener(this);
        // The hint is visible only while the content is null or empty.
        contentTv.setHint("（空）");
        contentTv.setText(content);
        // Number plus a fixed suffix: a location of 3 gives "3号签儿".
        title.setText(loaction+"号签儿");
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        AnimUtils.showView(dialogBack);
        super.show();
    }

    @Override
    public void dismiss() {
        hideBackgroud(dialogBack);
        super.dismiss();
    }

    @Override
    public void hide() {
        hideBackgroud(dialogBack);
        super.hide();
    }

    /**
     * Shared by dismiss and hide; a null closeListener just skips the notification.
     */
    private void hideBackgroud(View backgroud) {
        AnimUtils.hideView(backgroud);
    if(closeListener!=null)
    {
        closeListener.close();
    }
    }

    public CloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
