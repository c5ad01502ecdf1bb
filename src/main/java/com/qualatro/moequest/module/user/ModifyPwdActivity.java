/*
 * Runs the change-password screen: the back icon closes it, and the submit button validates three
 * trimmed password fields before sending a change request. The request runs on an IO thread with
 * RetrofitHelper.userid, which a successful login sets, and the reply is read on the main thread.
 * Result code 1 shows a success toast and closes the screen. Any other code shows the server's
 * resultDec text, and a failed request or an unreadable reply shows a generic error.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.chouqian.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyPwdActivity extends RxBaseActivity implements View.OnClickListener
{

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Bind(R.id.old_pwd_et)
    EditText oldPwdEt;

    @Bind(R.id.new_pwd_et)
    EditText newPwdEt;

    @Bind(R.id.confirm_pwd_et)
    EditText confirmPwdEt;
    /**
     * Trimmed copies of the three fields, refilled on every submit tap. modifyPwd reads oldPwdStr
     * and newPwdStr from here.
     */
    private String oldPwdStr = "";
    private String newPwdStr = "";
    private String confirmPwdStr = "";


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_modify_pwd_layout;
    }


    @Override
    public void initToolBar()
    {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // tool_title_tv and ivLeftIv are the same ids MyCollectActivity uses, so each screen sets
        // its own title and back icon in code.
        titleTv.setText("修改密码");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        submitBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.submit_btn:
                oldPwdStr = oldPwdEt.getText().toString().trim();
                newPwdStr = newPwdEt.getText().toString().trim();
                confirmPwdStr = confirmPwdEt.getText().toString().trim();

                // The checks run in order and stop at the first failure with its own toast: old
                // empty, new empty, confirm empty, then new and confirm differing. Because the
                // inputs are trimmed, new "abc123" and confirm "abc123 " match, and "   " counts
                // as empty.
                if ("".equals(oldPwdStr))
                {
                    Toast.makeText(
                            ModifyPwdActivity.this,
                            "原密码不能为空",
                            Toast.LENGTH_SHORT
                    )
                            .show();
                    return;
                }
                if ("".equals(newPwdStr))
                {
                    Toast.makeText(
                            ModifyPwdActivity.this,
                            "修改密码不能为空",
                            Toast.LENGTH_SHORT
                    )
                            .show();
                    return;
                }
                if ("".equals(confirmPwdStr))
                {
                    Toast.makeText(
                            ModifyPwdActivity.this,
                            "确认密码不能为空",
                            Toast.LENGTH_SHORT
                    )
                            .show();
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc" against "abc" stops here.
                if (!newPwdStr.equals(confirmPwdStr))
                {
                    Toast.makeText(
                            ModifyPwdActivity.this,
                            "修改密码与确认密码不一致",
                            Toast.LENGTH_SHORT
                    )
                            .show();
                    return;
                }
                modifyPwd();
                break;
        }
    }


    /**
     * Sends the user id, the new password and then the old password, in that order, to changePwd.
     * The request runs on the IO scheduler and the reply on the main thread. No progress dialog is
     * shown while it is pending.
     */
    public void modifyPwd()
    {
        RetrofitHelper
                .getEssayApi()
                .changePwd(
                        RetrofitHelper.userid,
                        newPwdStr,
                        oldPwdStr
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    // Per-subscriber state. If the reply has no resultDec, the empty default
                    // stays, and that empty text is what the failure toast shows.
                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        try
                        {
                            String result = responseBody.string();

                            try
                            {

                                JSONObject jsonObject = new JSONObject(result);
                                resultCode = jsonObject.getInt("result");
                                try
                                {
                                    resultDec = jsonObject.getString("resultDec");
                                } catch (Exception e)
                                {

                                }

                                // Only code 1 counts as success here. A reply without result
                                // throws in getInt above and reaches the error action instead of
                                // the else branch.
                                if (resultCode == 1)
                                {
                                    Toast.makeText(
                                            ModifyPwdActivity.this,
                                            getString(R.string.modify_success),
                                            Toast.LENGTH_SHORT
                                    )
                                            .show();
                                    finish();
                                } else
                                {
                                    Toast.makeText(
                                            ModifyPwdActivity.this,
                                            resultDec,
                                            Toast.LENGTH_SHORT
                                    )
                                            .show();
                                }

                            } catch (Exception e)
                            {
                                // A reply that cannot be read goes to the error action below.
                                throw Exceptions.propagate(e);
                            }

                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            throw Exceptions.propagate(e);
                        }


                    }


                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Network failures and replies that could not be parsed both show the
                        // generic error_message string.
                        Toast.makeText(
                                ModifyPwdActivity.this,
                                getString(R.string.error_message),
                                Toast.LENGTH_SHORT
                        )
                                .show();
                    }
                })
        ;

    }

}
