/*
 * About screen with four rows and a back arrow, all handled by one onClick. Two rows open
 * WebActivity, passing a title and a fixed page address as the "title" and "url" extras. One row
 * shows a version toast without any check, and one opens ContactActivity with the "type" extra
 * "about". initViews only sets the title and attaches the listener, so it needs the bound views in
 * place.
 */
package com.qualatro.moequest.module.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.user.ContactActivity;
import com.msc.chouqian.R;

public class ChouqianAboutActivity extends RxBaseActivity implements View.OnClickListener {


    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.xy_ll)
    LinearLayout xyll;

    @Bind(R.id.zc_ll)
    LinearLayout zcll;

    @Bind(R.id.update_ll)
    LinearLayout updatell;

    @Bind(R.id.about_ll)
    LinearLayout aboutll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText(R.string.about);
        xyll.setOnClickListener(this);
        zcll.setOnClickListener(this);
        updatell.setOnClickListener(this);
        aboutll.setOnClickListener(this);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Left unassigned on paths that start no screen; each case that uses it assigns it first,
        // as the compiler requires.
        Intent intent;

        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.xy_ll:
                intent = new Intent(ChouqianAboutActivity.this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://203.0.113.9/chouqianbaxy.html");
                startActivity(intent);
                break;
            case R.id.zc_ll:
                intent = new Intent(ChouqianAboutActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://203.0.113.9/chouqianbazc.html");
                startActivity(intent);
                break;
            case R.id.update_ll:
                // The toast text is fixed; no version lookup happens here.
                Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.about_ll:
                intent = new Intent(ChouqianAboutActivity.this, ContactActivity.class);
                intent.putExtra("type", "about");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource id returned to the base class; it must contain every id the view binder
        // looks up.
        return R.layout.activity_chouqian_about;
    }

    @Override
    public void initToolBar() {

    }

}
