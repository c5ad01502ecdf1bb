/*
 * Edits an existing numbered card's text in a dialog, reports the outcome through two optional
 * callbacks, and fades a backdrop view alongside it. The constructor only stores the text, number
 * and backdrop. onCreate inflates the layout, and findId binds the views, preloads the text with
 * the cursor at its end, sets the title, and attaches click, editor-action and InputListener
 * handlers. Save passes the edited text to SaveCardListener, cancel calls DeleteListener, and both
 * then close the dialog. show, dismiss and hide animate the backdrop directly rather than through
 * AnimUtils.
 */
package com.qualatro.moequest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.listener.InputListener;
import com.qualatro.moequest.listener.SaveCardListener;
import com.qualatro.moequest.utils.AnimUtils;
import com.qualatro.moequest.view.TouchImageView;
import com.msc.chouqian.R;

public class ContentDialog extends Dialog implements View.OnClickListener,TextView.OnEditorActionListener {
    private  String content;
    private  SaveCardListener saveLinstener;
    private int loaction;
    private TextView title;
    private TouchImageView save;
    private TouchImageView cancel;
    private  Context context;
    private LinearLayout dialogBack;
    private EditText editText;
    private InputListener inputListener;
    private  DeleteListener deleteLinstener;
    /**
     * Views do not exist until onCreate, so this only keeps the arguments, and the setters below
     * may be called before show.
     */
    public ContentDialog(Context context, String content, int loaction, LinearLayout dialogBack) {
        super(context, R.style.ContentDialog);
        this.content = content;
        this.loaction = loaction;
        this.context = context;
        this.dialogBack = dialogBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item);
        findId();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void findId() {
        title = (TextView) findViewById(R.id.dialog_title);
        save = (TouchImageView) findViewById(R.id.dialog_save);
        cancel = (TouchImageView) findViewById(R.id.dialog_cancel);
        AnimUtils.setTouchImageView(save,context,R.drawable.save_on,R.drawable.save_off);
        AnimUtils.setTouchImageView(cancel,context,R.drawable.cancel_on,R.drawable.cancel_off);
        editText = (EditText) findViewById(R.id.dialog_edit_text);
        // The text is loaded before InputListener is attached below, so the preset content never
        // reaches that watcher.
        if(!editText.getText().toString().equals(content))
        {
            editText.setText(content);
        }
        // Places the cursor after the last character: for "abc" the length is 3, so the selection
        // goes to index 3.
        editText.setSelection(editText.length());
        title.setText(loaction+"号签儿");
        setOnclick();
        editText.setOnEditorActionListener(ContentDialog.this);
        inputListener = new InputListener(editText);
        editText.addTextChangedListener(inputListener);
    }

    private void setOnclick() {
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every click ends in dismiss; only the save and cancel ids trigger callbacks, and a null
        // listener just skips its call.
        switch (v.getId())
        {
            case R.id.dialog_save:
                if(saveLinstener!=null)
                {
                    saveLinstener.save(editText.getText().toString());
                }
                break;
            // Cancel reports a delete to the listener rather than a plain close.
            case R.id.dialog_cancel:
                if(deleteLinstener!=null)
                {
                    deleteLinstener.delete();
                }

                break;
        }
        dismiss();
    }
    public void setSaveLinstener(SaveCardListener saveLinstener) {
        this.saveLinstener = saveLinstener;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // consume the Enter key so no line break gets inserted
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            return true;
        }
        return false;
    }
    @Override
    public void show() {
        showBackgroud(dialogBack);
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
    private void hideBackgroud(View backgroud) {
            // The view goes GONE before a 400 ms fade from alpha 1 to 0 starts, and fillAfter
            // keeps the transparent end frame.
            backgroud.setVisibility(View.GONE);
            AnimationSet am = new AnimationSet(true);
            AlphaAnimation a1 = new AlphaAnimation(1, 0);
            a1.setDuration(400);
            am.addAnimation(a1);
            am.setFillEnabled(true);
            am.setFillAfter(true);
            // Stops any fade still running from a quick show or hide, so the new one starts from
            // its own initial alpha.
            backgroud.clearAnimation();
            backgroud.startAnimation(am);
    }
    private void showBackgroud(View backgroud) {
            // Made visible first because hideBackgroud, or the layout, leaves the view GONE.
            backgroud.setVisibility(View.VISIBLE);
            AnimationSet am = new AnimationSet(true);
            // Mirror of the hide fade: alpha 0 to 1 over 400 ms, with the end frame kept so the
            // backdrop stays opaque.
            AlphaAnimation a1 = new AlphaAnimation(0, 1);
            a1.setDuration(400);
            am.addAnimation(a1);
            am.setFillEnabled(true);
            am.setFillAfter(true);
            backgroud.clearAnimation();
            backgroud.startAnimation(am);
    }

    public DeleteListener getDeleteLinstener() {
        return deleteLinstener;
    }

    public void setDeleteLinstener(DeleteListener deleteLinstener) {
        this.deleteLinstener = deleteLinstener;
    }

    public SaveCardListener getSaveLinstener() {
        return saveLinstener;
    }
}
