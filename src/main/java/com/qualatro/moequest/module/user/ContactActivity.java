package com.qualatro.moequest.module.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.vote.CupsActivity;
import com.qualatro.moequest.utils.ServiceDialog;
import com.msc.chouqian.R;

public class ContactActivity extends RxBaseActivity implements View.OnClickListener {


    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.tool_title_tv)
    TextView titleTv;
    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.score_ll)
    LinearLayout score_ll;

    @Bind(R.id.score_tv)
    TextView scoreTv;
    @Bind(R.id.love_tv)
    TextView loveTv;
    @Bind(R.id.cup_tv)
    TextView cupTv;


    /**
     * Value of the "type" extra; null when the launching intent has none.
     */
    String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        if ("about".equals(type)) {
            score_ll.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.about);
            contentTv.setText(R.string.about_content);
        } else {
            score_ll.setVisibility(View.GONE);
            titleTv.setText(R.string.copyright);
            contentTv.setText(R.string.contact_content);
        }
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        // The back icon simply closes this screen.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // All three views share this activity's onClick, which tells them apart by view id.
        scoreTv.setOnClickListener(this);
        loveTv.setOnClickListener(this);
        cupTv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_layout;
    }

    @Override
    public void onClick(View view) {
        // Any id not listed below is ignored.
        switch (view.getId()) {
            case R.id.score_tv:
                gotoMarket();
                break;
            case R.id.love_tv:
                shipDialog();
                break;
            case R.id.cup_tv:
                startActivity(new Intent(this, CupsActivity.class));
                break;
        }

    }


    public void gotoMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);

        } catch (ActivityNotFoundException e) {

        }
    }


    /**
     * The dialog is built from love_dialog_layout with dialog_next_tv as its listed click id;
     * tapping it dismisses the dialog, and nothing else is done.
     */
    public void shipDialog() {
        ServiceDialog dialog = new ServiceDialog(this, R.layout.love_dialog_layout
                , new int[]{R.id.dialog_next_tv}, false);

        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv: {
                        dialog.dismiss();
                        break;
                    }
                }
            }
        });
        dialog.show();
    }
}
