/*
 * Collects free-text feedback and posts it through RetrofitHelper's essay API. initViews sets the
 * title and sends taps on the back icon and the submit button to onClick. On submit, onClick
 * copies the text into feedbackStr and, if it is not empty, calls feedback. feedback sends the
 * request on an IO thread and handles the reply on the main thread. A result of 1 thanks the user
 * and closes the screen; any other result or any error shows the error_message toast.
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
import com.qualatro.moequest.utils.LogUtil;
import com.msc.chouqian.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView titleTv;
    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.feedback_et)
    EditText feedbackEt;
    @Bind(R.id.submit_btn)
    Button submitBtn;

    /**
     * Holds the last submitted text; feedback reads this field rather than the EditText, so
     * onClick must set it before calling feedback.
     */
    private String feedbackStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.me_feedback);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.submit_btn:
                feedbackStr = feedbackEt.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only input such as "  " is
                // still sent.
                if (!"".equals(feedbackStr)) {
                    feedback();
                } else {
                    Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivLeftIv:
                finish();
                break;
            default:
                break;
        }
    }

    private void feedback() {

        // The first argument is a fixed literal and only the second varies with input. The request
        // runs on Schedulers.io() and the result is delivered on the main thread, so the toasts
        // and finish are safe to call from there.
        RetrofitHelper.getEssayApi().feedbackApi("122134", feedbackStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {//next
                    @Override
                    public void call(ResponseBody responseBody) {

                        try {
                            // string() reads the whole body at once; an IOException from it goes
                            // to the outer catch and is passed on to the error action.
                            String json = responseBody.string();
                            try {
                                JSONObject object = new JSONObject(json);
                                // getInt throws when "result" is missing or not numeric; that
                                // exception goes on to the error action, which tells the user.
                                int result = object.getInt("result");
                                // For example, {"result":1} thanks the user and closes the screen,
                                // while {"result":0} shows the error toast and keeps the screen
                                // open for another try.
                                if (result == 1) {
                                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(FeedbackActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Exceptions.propagate wraps checked exceptions such as
                                // JSONException in a RuntimeException so they can leave call;
                                // RxJava then routes them to the error action.
                                throw Exceptions.propagate(e);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw Exceptions.propagate(e);
                        }
                    }
                }, new Action1<Throwable>() {//error
                    @Override
                    public void call(Throwable throwable) {
                        // Runs for network failures and for anything thrown in the success action.
                        // It shows the generic error and logs the message but does not close the
                        // screen.
                        Toast.makeText(FeedbackActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                        LogUtil.all(throwable.getMessage());

                    }
                });
    }
}
