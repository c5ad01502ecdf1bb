/*
 * Collects text for a new numbered card. The dialog starts with empty content, and on save it
 * passes the typed text to the optional SaveCardListener before closing. Its lifecycle matches
 * ContentDialog: onCreate inflates the layout, and initView binds the views, sets the title from
 * the number plus the card_num string, and attaches Enter-blocking and InputListener handlers.
 * Cancel has no callback and only closes. The backdrop fades between alpha 0 and 0.5 over 201 ms
 * rather than to full opacity.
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

public class CreatItemDialog extends Dialog implements View.OnClickListener,TextView.OnEditorActionListener {
    private TextView title;
    private TouchImageView save;
    private TouchImageView cancel;
    private LinearLayout dialogBack;
    private EditText editText;
    private InputListener inputListener;
    private String content;
    private int loaction;
    private SaveCardListener saveLinstener;
    private Context context;

    public CreatItemDialog(Context context, int loaction, LinearLayout dialogBack) {
        super(context,R.style.ContentDialog);
        this.context = context;
        this.loaction = loaction;
        this.dialogBack = dialogBack;
        // Fixed to empty, so every new item dialog opens with a blank field.
        content = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creat_item);
        initView();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.dialog_creat_title);
        save = (TouchImageView) findViewById(R.id.dialog_creat_save);
        cancel = (TouchImageView) findViewById(R.id.dialog_creat_cancel);
        AnimUtils.setTouchImageView(save,context,R.drawable.save_on,R.drawable.save_off);
        AnimUtils.setTouchImageView(cancel,context,R.drawable.cancel_on,R.drawable.cancel_off);
        editText = (EditText) findViewById(R.id.dialog_creat_edit_text);
        // If the layout gives the field preset text, this replaces it with the empty content
        // before InputListener is attached.
        if(!editText.getText().toString().equals(content))
        {
            editText.setText(content);
        }
        editText.setSelection(editText.length());
        // A number of 5 yields "5" followed by the card_num resource string.
        title.setText(loaction+context.getResources().getString(R.string.card_num));
        setOnclick();
        inputListener = new InputListener(editText);
        editText.addTextChangedListener(inputListener);
    }

    private void setOnclick() {
        editText.setOnEditorActionListener(CreatItemDialog.this);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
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
    public void onClick(View v) {
        // Only the save id has a case; a cancel click falls through to dismiss with no callback.
        switch (v.getId())
        {
            case R.id.dialog_creat_save:
                if(saveLinstener!=null)
                {
                    saveLinstener.save(editText.getText().toString());
                }
                break;
        }
        dismiss();
    }

    public SaveCardListener getSaveLinstener() {
        return saveLinstener;
    }

    public void setSaveLinstener(SaveCardListener saveLinstener) {
        this.saveLinstener = saveLinstener;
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
            backgroud.setVisibility(View.GONE);
            AnimationSet am = new AnimationSet(true);
            // Fades from half opacity to 0 over 201 ms, the reverse of showBackgroud's 0 to 0.5,
            // so the backdrop never goes fully opaque.
            AlphaAnimation a1 = new AlphaAnimation(0.5f, 0);
            a1.setDuration(201);
            am.addAnimation(a1);
            am.setFillEnabled(true);
            am.setFillAfter(true);
            backgroud.clearAnimation();
            backgroud.startAnimation(am);
    }
    private void showBackgroud(View backgroud) {
        // Made visible before the fade starts, because hideBackgroud leaves the view GONE.
        backgroud.setVisibility(View.VISIBLE);
        AnimationSet am = new AnimationSet(true);
        AlphaAnimation a1 = new AlphaAnimation(0, 0.5f);
        a1.setDuration(201);
        am.addAnimation(a1);
        am.setFillEnabled(true);
        am.setFillAfter(true);
        backgroud.clearAnimation();
        backgroud.startAnimation(am);

    }
}
