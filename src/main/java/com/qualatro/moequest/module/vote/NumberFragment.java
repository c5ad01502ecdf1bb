/*
 * Runs the number draw screen. Pressing the start button starts a Timer that every 50 ms posts a
 * Runnable to a Handler, and that Runnable writes one random number, or a bracketed list of them,
 * into mainText; pressing again cancels the Timer. The range, count and repeat flag come from the
 * values RandomSettingActivity stores through SPUtil, and they are reloaded on each onResume.
 * onPause stops a running roll and records that in rollPaused, and onResume restarts it by
 * clicking the button again, so the click handler's checks run on the fresh settings.
 */
package com.qualatro.moequest.module.vote;

import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NumberFragment extends RxBaseFragment {

    @Bind(R.id.textView)
    TextView mainText;

    @Bind(R.id.button)
    Button startButton;

    private ImageView backIv;

    private ImageView settingIv;

    private ImageView random_mode_iv;

    private int mode; //当前的模式

    private boolean isrepeat = false;

    private int num = 1;

    private int max_num;

    private int min_num;

    Runnable rnb;

    private Timer timer;

    private TimerTask task;

    private Handler handler;

    private List<String> list;

    // A roll that ran when the screen paused; onResume starts it again.
    private boolean rollPaused;

    public static NumberFragment newInstance() {
        return new NumberFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_number;
    }

    @Override
    public void initViews() {
        mainText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The Handler is bound to the thread that runs initViews, and the timer thread only posts
        // rnb to it, so mainText is changed on that thread rather than the timer's.
        handler = new Handler();
        timer = null;
        task = null;
        list = new ArrayList<>();

        // With num 1, nextInt(1 + max - min) + min spans min..max inclusive, so min 1 and max 100
        // gives 1 to 100 at size 50. Any other count uses the smaller size and randomCommon's
        // list.
        rnb = new Runnable() {
            @Override
            public void run() {
                try {
                    if (num == 1) {
                        mainText.setTextSize(50);
                        mainText.setText(String.valueOf(new Random().nextInt(1 + max_num - min_num) + min_num));

                    } else {
                        mainText.setTextSize(25);
                        mainText.setText(randomCommon(min_num, max_num, num, isrepeat));

                    }
                } catch (Exception e) {

                }
            }
        };

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The maximum must be strictly above the minimum, so a single-value range such as
                // 5..5 is refused.
                if (max_num <= min_num) {
                    Toast.makeText(getActivity(), "最大或者最小值错误，请重新设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count may not exceed the range size, so with 1..5 a count of 6 is refused
                // even when repeats are allowed. This also keeps randomCommon's distinct-value
                // loop finite.
                if (num > max_num - min_num + 1) {
                    Toast.makeText(getActivity(), "随机数个数错误，请重新设置", Toast.LENGTH_SHORT).show();
                    return;
                }

                // timer doubles as the running flag: null means idle, so this click starts a roll,
                // and anything else means this click stops it.
                if (timer == null) {
                    timer = new Timer();
                    startButton.setBackgroundResource(R.drawable.stop_btn);

                    task = new TimerTask() {
                        @Override
                        public void run() {

                            handler.post(rnb);

                        }
                    };
                    // There is no initial delay, and the 50 ms period gives about twenty refreshes
                    // a second.
                    timer.schedule(task, 0, 50);
                } else {

                    timer.cancel();
                    task.cancel();

                    startButton.setBackgroundResource(R.drawable.content_start_btn_on);

                    // Clearing both lets the next click start fresh and lets onPause tell whether
                    // a roll is running.
                    task = null;
                    timer = null;
                }

            }
        });

    }


    /**
     * Draws n values in min..max and returns them in Arrays.toString form, such as "[7, 42, 13]".
     * Without repeat, a draw equal to any earlier pick is discarded and that slot is drawn again.
     */
    private String randomCommon(int min, int max, int n, boolean repeat) {
        int[] result = new int[n];

        if (repeat) {
            for (int i = 0; i < result.length; i++) {
                result[i] = new Random().nextInt((max - min) + 1) + min;
            }
        } else {
            int r = 0;
            for (int i = 0; i < result.length; ) {
                r = new Random().nextInt((max - min) + 1) + min;

                // only compare against the values already chosen
                boolean flag = true;
                for (int j = 0; j < i; j++) {
                    if (r == result[j]) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    result[i] = r;
                    i++;
                }
            }
        }
        return Arrays.toString(result);

    }

    @Override
    public void onResume() {
        super.onResume();

        mode = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MODE, 0);
        isrepeat = (boolean) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_REPEAT_VALUE, false);
        num = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_NUM_VALUE, 1);
        max_num = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 100);
        min_num = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MIN_VALUE, 1);
        mainText.setTextSize(50);
        mainText.setText("准备");
        // The start checks run again against the settings as they are now.
        if (rollPaused) {
            startButton.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rolling stops while the screen is away, so no timer outlives it.
        rollPaused = timer != null;
        if (rollPaused) {
            startButton.performClick();
        }
    }
}
