/*
 * Shows an ad's filter words in a plain ListView dialog: onCreate copies each word's name into an
 * ArrayAdapter in the same order as mWords, so a tapped row's position indexes straight back into
 * mWords, and the chosen FilterWord goes to the OnDislikeItemClick set beforehand.
 */
package com.qualatro.moequest.module.toutiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own "not interested" dialog for an ad: lists the ad's filter words; a tap reports the
 * word to the OnDislikeItemClick and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    /**
     * The caller's list, held by reference; its contents are read when onCreate runs on first
     * show.
     */
    private final List<FilterWord> mWords;

    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mWords = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<String>();
        for (FilterWord word : mWords) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it may be set after the dialog is built;
                // the dialog closes even when none is set.
                if(mOnDislikeItemClick != null){
                    mOnDislikeItemClick.onItemClick(mWords.get(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
