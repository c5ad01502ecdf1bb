/*
 * Screen where the user types a message for another user and submits it. initViews wires the back
 * arrow and the submit button to onClick and reads the recipient id from the launching intent.
 * onClick checks the text and calls feedback, which posts it through RetrofitHelper on an io
 * thread and handles the reply on the main thread. A reply whose result field equals 1 shows a
 * toast and closes the screen. Any other reply, an unreadable body or a transport failure shows
 * the error-message toast and keeps the screen open.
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

public class SendMessageActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Bind(R.id.feedback_et)
    EditText feedbackEt;

    /**
     * Holds the last submitted text; onClick sets it right before feedback reads it.
     */
    private String feedbackStr = "";
    /**
     * Recipient id from the intent extra "id". getStringExtra gives null when the extra is absent,
     * and the value is sent unchanged.
     */
    private String otherid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sendmessage;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText(R.string.send_message);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        otherid = getIntent().getStringExtra("id");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.submit_btn:
                feedbackStr = feedbackEt.getText().toString();
                // Only a fully empty text is refused; whitespace such as "  " is not trimmed and
                // is sent.
                if (!"".equals(feedbackStr)) {
                    feedback();
                } else {
                    Toast.makeText(this, "留言不能为空哦", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void feedback() {

        // The shared RetrofitHelper.userid, the fixed "1325", the recipient id and the text go to
        // sendMessageApi in that order.
        RetrofitHelper
                .getEssayApi()
                .sendMessageApi(RetrofitHelper.userid, "1325", otherid, feedbackStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {

                        try {

                            // The body can be read only once; an IOException here goes on to the
                            // error action.
                            String response = responseBody.string();

                            try {

                                JSONObject object = new JSONObject(response);

                                // getInt throws when "result" is missing or not numeric, and the
                                // catch below rethrows it so the error action shows the error
                                // toast. Example: {"result":0} shows the error toast here without
                                // leaving the screen.
                                if (object.getInt("result") == 1) {
                                    Toast.makeText(SendMessageActivity.this, "留言成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(SendMessageActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception exception) {
                                throw Exceptions.propagate(exception);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            throw Exceptions.propagate(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Covers transport failures and replies that cannot be read above.
                        Toast.makeText(SendMessageActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }
}
