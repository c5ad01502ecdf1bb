/*
 * Limits an EditText's text to a measured pixel width of three field widths minus five. When new
 * text is too wide, onTextChanged stores the longest prefix that fits in editString.
 * afterTextChanged then writes that prefix back, so both callbacks share editString and rely on
 * being called in that order.
 */
package com.qualatro.moequest.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class InputListener implements TextWatcher {

    /**
     * Empty means no rewrite is pending.
     */
    private String editString = "";
    private EditText editText;

    public InputListener(EditText editText) {
        this.editText = editText;
        editText.setMaxLines(5);

    }
    //text改变之后的监听
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        boolean toobig = calculateWidth(string);
        if (toobig){
            getNewContent(string,start,count);
        }
    }

    private void getNewContent(String string,int start,int count) {
        for (int j = 0; j < count; j++) {
            // For start 10 and count 3, the prefix lengths tried are 12, 11 and 10.
            String substring = string.substring(0, start + count -1 - j);
            boolean toobig2 = calculateWidth(substring);
            if (!toobig2){
                editString = substring;
                return;
            }
        }
    }

    private boolean calculateWidth(String string){
        float width = editText.getPaint().measureText(string);
        boolean toobig = width > (editText.getWidth() * 3 - 5);
        return  toobig;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i("beforeTextChanged","beforeTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!"".equals(editString)){
            // The watcher is detached during setText so the rewrite does not trigger it again.
            editText.removeTextChangedListener(this);
            editText.setText(editString);
            editText.setSelection(editText.length());
            editString = "";
            editText.addTextChangedListener(this);
        }
    }


}
