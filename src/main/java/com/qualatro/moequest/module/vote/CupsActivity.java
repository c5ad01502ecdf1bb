package com.qualatro.moequest.module.vote;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.chouqian.R;

public class CupsActivity extends RxBaseActivity implements View.OnClickListener
{

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.install_tv1)
    TextView install_tv1;

    @Bind(R.id.install_tv2)
    TextView install_tv2;

    @Bind(R.id.install_tv3)
    TextView install_tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cups;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * The bound fields are used at once, so the binder must have filled them before this runs.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        titleTv.setText("作品展示");

        leftTv.setOnClickListener(this);
        install_tv1.setOnClickListener(this);
        install_tv2.setOnClickListener(this);
        install_tv3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.install_tv1:
                gotoMarket("com.hdll.goodnight");
                break;

            case R.id.install_tv2:
                gotoMarket("com.hdll.zaoan");
                break;

            case R.id.install_tv3:
                gotoMarket("com.hdll.xiaomishu");
                break;
        }
    }


    public void gotoMarket(String packagename) {
        Uri uri = Uri.parse("market://details?id=" + packagename);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        // startActivity throws ActivityNotFoundException when no app handles market URIs; catching
        // it keeps the activity open and shows the apology toast instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "抱歉，您可以到其他应用市场搜一下!",Toast.LENGTH_SHORT).show();
        }

    }


}
