/*
 * Shows a shuffled grid of cards whose texts arrive as intent extras. onCreate sets the layout,
 * builds the card list from the extras in getData, then builds the views in setView. setView hands
 * that list to a BrandAdapter together with the dialog background layout. The back arrow returns
 * result code 1 with "close" set to true.
 */
package com.qualatro.moequest.module.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.vote.BrandAdapter;
import com.qualatro.moequest.utils.Label;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardActivity extends Activity implements View.OnClickListener {

    ImageView backIv;
    TextView titleTv;

    private RelativeLayout adViewLayout;
    private LinearLayout dialogBackGroud;
    private GridView gridView;
    private BrandAdapter adapter;
    private List<Label> labels = new ArrayList<Label>();
    private int count, countStop;
    int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // getData must run before setView: it may replace labels with a new list, and the adapter
        // keeps whichever list it is given.
        getData(getIntent());
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setView() {

        backIv = (ImageView) findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tool_title_tv);
        titleTv.setText(R.string.card_play);

        adViewLayout = (RelativeLayout) findViewById(R.id.brand_ad_layout);
        dialogBackGroud = (LinearLayout) findViewById(R.id.brand_dialog_backgroud);

        gridView = (GridView) findViewById(R.id.brand_gridview);
        adapter = new BrandAdapter(this, labels, dialogBackGroud);
        gridView.setAdapter(adapter);
    }

    private void getData(Intent intent) {
        // Example: a count of 3 reads the extras card0, card1 and card2 into Labels with indexes
        // 0, 1 and 2; a missing cardN gives a null text.
        count = intent.getIntExtra("count", 0);
        if (count > 0) {
            labels = new ArrayList<Label>();
            for (int i = 0; i < count; i++) {
                labels.add(new Label(i, intent.getStringExtra("card" + i)));
            }
        }
        // When count is 0 or missing, labels stays empty and the grid shows no card.
        Collections.shuffle(labels);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivLeftIv) {
            Intent intent = new Intent();
            intent.putExtra("close", true);
            // The system back key goes through onBackPressed and sets no result, so only this
            // arrow reports "close".
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
