/*
 * Draws lots by shaking the device. getData turns the "count" and "card0" extras into 1-numbered
 * Labels and shuffles them. Each detected shake plays an animation, stops the ShakeListener and
 * starts vibrating; one second later it removes the first remaining label and shows it in a
 * BrandDialog. Closing that dialog restarts the listener, so each shake draws one lot. The back
 * icon returns result 1 with close=true so the launching screen closes too.
 */
package com.qualatro.moequest.module.vote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.dialog.BrandDialog;
import com.qualatro.moequest.listener.CloseListener;
import com.qualatro.moequest.listener.ShakeListener;
import com.qualatro.moequest.utils.Label;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShakeCardActivity extends Activity implements View.OnClickListener {
    private TextView surplusText;
    private LinearLayout dialogBackGroud;
    /**
     * count keeps the original total for the progress text while mLabels shrinks as lots are
     * drawn.
     */
    private int count, countStop = 0;
    private List<Label> mLabels = new ArrayList<Label>();
    ShakeListener.OnShakeListener linstener;
    Vibrator mVibrator;
    ImageView backIv;
    TextView titleTv;

    ImageView shakeimage;
    ShakeListener mShakeListener = null;

    @SuppressLint("ShowToast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_layout);

        getData(this.getIntent());
        initView();
    }

    /**
     * 初始化控件和数据
     */
    @SuppressLint("WrongConstant")
    private void initView() {
        backIv = (ImageView) findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.tool_title_tv);
        titleTv.setText(R.string.card_shake);
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

        dialogBackGroud = (LinearLayout) findViewById(R.id.shake_dialog_backgroud);
        shakeimage = (ImageView) findViewById(R.id.shake_iv);
        mShakeListener = new ShakeListener(this);
        linstener = new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                shakeAnimation();
                // Stopping here means shakes during the one-second wait or while the dialog is
                // open draw nothing; detection resumes only when the dialog is closed.
                mShakeListener.stop();
                startVibrato();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLabels.size() > 0) {
                            // Taking index 0 of the shuffled list yields a random order; the Label
                            // keeps the 1-based number assigned in getData.
                            Label label = mLabels.remove(0);
                            // Example: with count 5, the first draw shows 5 and 4.
                            surplusText.setText(getString(R.string.shake_card_info, count, mLabels.size()));

                            BrandDialog dilog = new BrandDialog(ShakeCardActivity.this, label.getLocation(),
                                    label.getValue(), dialogBackGroud);
                            dilog.setCloseListener(new CloseListener() {
                                @Override
                                public void close() {
                                    mShakeListener.start();
                                }
                            });

                            dilog.show();

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.card_finish_tips, Toast.LENGTH_SHORT)
                                    .show();
                        }

                        mVibrator.cancel();
                    }
                }, 1000);
            }
        };
        mShakeListener.setOnShakeListener(linstener);
        surplusText = (TextView) findViewById(R.id.shake_text_iv);
        surplusText.setText(getString(R.string.shake_card_info, count, count));
    }

    public void startVibrato() {
        // Vibrator patterns begin with an off time: wait 511 ms, vibrate 211 ms, pause 511 ms,
        // vibrate 211 ms. The -1 means no repeat. The cancel about 1000 ms later comes before the
        // second pulse, which is due near 1233 ms.
        mVibrator.vibrate(new long[]{511, 211, 511, 211}, -1); // 震动511ms
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    /**
     * 获取传递过来的值
     *
     * @param intent ： 数据源
     */
    private void getData(Intent intent) {
        // A missing extra gives 0, leaving mLabels as the empty list it was initialized with.
        count = intent.getIntExtra("count", 0);
        if (count > 0) {
            mLabels = new ArrayList<Label>();
            for (int i = 0; i < count; i++) {
                mLabels.add(new Label(i + 1, intent.getStringExtra("card" + i)));
            }
        }
        // When count is 0, mLabels stays empty, so a shake only says the lots are used up.
        Collections.shuffle(mLabels);
    }

    /**
     * 摇动动画（摇晃）
     */
    private void shakeAnimation() {
        shakeimage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                Intent intent = new Intent();
                intent.putExtra("close", true);
                // Result code 1 with close=true is what SetContentActivity checks for before
                // finishing itself.
                setResult(1, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back finishes with the default canceled result, so, unlike the back icon, it
        // leaves the launching screen open.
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
