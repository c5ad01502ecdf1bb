/*
 * Settings screen whose rows send the user onward and whose submit button signs the user out. An
 * empty RetrofitHelper.userid counts as signed out throughout: initViews then hides the submit
 * button, and the password row opens LoginActivity instead of ModifyPwdActivity. Signing out
 * blanks the stored preference keys and the matching static fields in RetrofitHelper, then closes
 * the screen.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

public class SettingActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.modify_pwd_ll)
    LinearLayout modifyPwdLL;

    @Bind(R.id.update_ll)
    LinearLayout updateLL;

    @Bind(R.id.about_ll)
    LinearLayout aboutLL;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText(R.string.setting);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        modifyPwdLL.setOnClickListener(this);
        updateLL.setOnClickListener(this);
        aboutLL.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // The visibility is set only here, so it reflects userid at the time initViews runs.
        if (RetrofitHelper.userid.equals("")) {
            submitBtn.setVisibility(View.GONE);
        } else {
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Stays null in cases that start nothing; each case that calls startActivity assigns it
        // first.
        Intent intent = null;

        switch (v.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.modify_pwd_ll:
                if (!RetrofitHelper.userid.equals("")) {
                    intent = new Intent(SettingActivity.this, ModifyPwdActivity.class);
                } else {
                    intent = new Intent(SettingActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.update_ll:
                Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.about_ll:
                // ContactActivity gets the "type" extra "about", the same value
                // ChouqianAboutActivity sends for its about row.
                intent = new Intent(SettingActivity.this, ContactActivity.class);
                intent.putExtra("type", "about");
                startActivity(intent);
                break;
            case R.id.submit_btn:

                //清空保存的用户信息
                try {
                    // An exception while clearing the head image is swallowed, so the remaining
                    // keys are still cleared.
                    SPUtil.put(this, "sp_head_image", "");
                } catch (Exception exception) {
                }
                SPUtil.put(this, "sp_user_name", "");
                SPUtil.put(this, "sp_user_persional_sign", "");
                SPUtil.put(this, "sp_user_id", "");

                // The in-memory values are blanked too, since initViews and the password row read
                // RetrofitHelper.userid rather than the stored preference.
                RetrofitHelper.userid = "";
                RetrofitHelper.username = "";
                RetrofitHelper.headimage = "";
                RetrofitHelper.persionalSign = "";

                finish();
                break;
        }
    }
}
