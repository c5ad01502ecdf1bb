/*
 * Runs the phone-and-password login screen. A tap on the login button validates the two trimmed
 * inputs and, only if they pass, sends them to the login API on an IO thread while a progress
 * dialog is shown. The JSON reply is handled back on the main thread, where result codes 1, 10 and
 * 12 count as success. On success the returned user is copied into userBean, the static
 * RetrofitHelper fields and SPUtil preferences, and then the screen closes. checkLoginInfo must
 * run before login, because it fills telNumStr and passwordStr, which login reads.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.user.User;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends RxBaseActivity implements View.OnClickListener
{


    @Bind(R.id.tel_num_et)
    EditText telNumEt;

    @Bind(R.id.password_et)
    EditText passwordEt;

    @Bind(R.id.login_btn)
    Button loginBtn;

    @Bind(R.id.btRegister)
    Button registerBtn;

    @Bind(R.id.close_iv)
    ImageView closeIv;


    /**
     * Trimmed inputs from the last checkLoginInfo call. login sends these values, not the live
     * text of the fields.
     */
    private String telNumStr = "";
    private String passwordStr = "";

    private User userBean = new User();


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_login_layout;
    }


    @Override
    public void initToolBar()
    {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersionBar.with(this)
                .init();


    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.login_btn:

                if (checkLoginInfo())
                {

                    login();
                }
                break;

            case R.id.close_iv:

                finish();
                break;

            default:

                break;
        }
    }


    /**
     * Reads and trims both fields into telNumStr and passwordStr, then checks in order: phone
     * empty, phone not exactly 11 characters, password empty. Only the first failing check shows
     * its long toast, and the method returns false. True means all three checks passed. Trimming
     * removes only outer spaces, so " 1234567890 " becomes 10 characters and fails the length
     * check.
     */
    private boolean checkLoginInfo()
    {

        telNumStr = telNumEt.getText()
                .toString()
                .trim();

        passwordStr = passwordEt.getText()
                .toString()
                .trim();

        if (TextUtils.isEmpty(telNumStr))
        {
            Toast.makeText(
                    LoginActivity.this,
                    getString(R.string.please_input_mobile),
                    Toast.LENGTH_LONG
            )
                    .show();
        }
        else if (telNumStr.length() != 11)
        {

            Toast.makeText(
                    LoginActivity.this,
                    getString(R.string.please_input_true_mobile),
                    Toast.LENGTH_LONG
            )
                    .show();
        }
        else if (TextUtils.isEmpty(passwordStr))
        {
            Toast.makeText(
                    LoginActivity.this,
                    getString(R.string.please_input_pwd),
                    Toast.LENGTH_LONG
            )
                    .show();

        }
        else
        {
            return true;
        }

        return false;
    }


    /**
     * Shows the round progress dialog, then calls login with the phone number, the password passed
     * through FileUtils.getMD5, and two fixed values. subscribeOn runs the request on the IO
     * scheduler and observeOn delivers the reply to the main thread, so both actions below can
     * touch views and show toasts.
     */
    public void login()
    {
        CircleProgress.showRoundProcessDialog(this);
        RetrofitHelper
                .getEssayApi()
                .login(
                        telNumStr,
                        FileUtils.getMD5(passwordStr),
                        "1325",
                        "0"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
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

                                // Codes 1, 10 and 12 take the same success path. Any other value
                                // shows the wrong-credentials toast and keeps the screen open. A
                                // reply with no result key throws in getInt above and goes to the
                                // error action.
                                if (resultCode == 1
                                        || resultCode == 10
                                        || resultCode == 12)
                                {
                                    // A success reply must carry a user object with id, username,
                                    // headimage and position. A missing key throws into the error
                                    // action, and any setters that ran before the failing read
                                    // stay applied.
                                    JSONObject userJson = jsonObject.getJSONObject("user");
                                    String userId = userJson.getString("id");
                                    userBean.setUserid(userId);
                                    userBean.setUsername(userJson.getString("username"));
                                    userBean.setHeadimage(userJson.getString("headimage"));
                                    userBean.setPersionalsign(userJson.getString("position"));
                                    // These static copies serve as the current user elsewhere;
                                    // ModifyPwdActivity and MyCollectActivity both send
                                    // RetrofitHelper.userid.
                                    RetrofitHelper.userid = userJson.getString("id");
                                    RetrofitHelper.username = userJson.getString("username");
                                    RetrofitHelper.headimage = userJson.getString("headimage");
                                    RetrofitHelper.persionalSign = userJson.getString("position");
                                    // The head image is stored only when it is neither empty nor
                                    // the text null, which is what org.json getString yields for a
                                    // JSON null. Otherwise any image stored earlier is kept.
                                    if (!userJson.getString("headimage").equals("null") && !userJson.getString("headimage").equals(""))
                                    {
                                        SPUtil.put(LoginActivity.this, "sp_head_image", userJson.getString("headimage"));
                                    }
                                    SPUtil.put(LoginActivity.this, "sp_user_name", userJson.getString("username"));
                                    SPUtil.put(LoginActivity.this, "sp_user_persional_sign", userJson.getString("position"));
                                    SPUtil.put(LoginActivity.this, "sp_user_id", userJson.getString("id"));
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else
                                {
                                    Toast.makeText(
                                            LoginActivity.this,
                                            "用户名或密码错误",
                                            Toast.LENGTH_SHORT
                                    )
                                            .show();
                                }

                                // Reached for both success and rejected credentials. A parse
                                // failure skips this line and relies on the error action to close
                                // the dialog.
                                CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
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
                        // A network failure and an unreadable or incomplete reply both end here
                        // with the same network message.
                        Toast.makeText(
                                LoginActivity.this,
                                "登录失败，请检查网络",
                                Toast.LENGTH_SHORT
                        )
                                .show();

                        CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                    }
                })
        ;
    }


    private void finishTask()
    {
    }

}
