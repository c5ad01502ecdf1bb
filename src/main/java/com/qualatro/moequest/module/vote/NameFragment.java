/*
 * Runs a random draw from the names stored in DBManager.dbnamelist. onResume reloads the names and
 * the theme, repeat and count settings. The start button toggles a Timer that posts rnb every 50
 * ms, and rnb shows either one random name or, through randomNameCommon, several. A non-null timer
 * means a draw is running; onPause and onResume stop and restart it by clicking the same button,
 * so both paths pass the same checks.
 */
package com.qualatro.moequest.module.vote;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NameFragment extends RxBaseFragment

{

    @Bind(R.id.textView)

    TextView mainText;

    @Bind(R.id.random_theme_tv)

    TextView random_theme_tv;

    @Bind(R.id.button)

    Button startButton;

    /**
     * Non-null exactly while a draw runs; the click handler uses it to choose between starting and
     * stopping.
     */
    private Timer timer;

    private TimerTask task;

    private List<String> list;

    private Handler handler;

    private int mode;

    private int option;

    private int min_num;

    private int max_num;

    /**
     * How many names each tick shows: 1 shows a single large name, and more than 1 shows a
     * bracketed list.
     */
    private int num = 1;

    private boolean isrepeat;

    private ImageView backIv;

    private ImageView settingIv;

    private ImageView random_mode_iv;

    private String theme;

    private int font_size;

    // A draw that ran when the screen paused; onResume starts it again.
    private boolean drawPaused;

    public static NameFragment newInstance()
    {
        return new NameFragment();
    }

    @Override

    public void onResume()
    {

        super.onResume();

        mode = (Integer) SPUtil.get(getActivity(),

                RandomSettingActivity.RANDOM_MODE, 0);
        list = DBManager.queryAll(getActivity(),

                DBManager.dbnamelist);

        theme = (String) SPUtil.get(getActivity(),

                "sp_random_theme", "");

        random_theme_tv.setText(theme);
        isrepeat = (Boolean) SPUtil.get(getActivity(),

                NameListActivity.RANDOM_NAME_REPEAT_VALUE, false);

        // The count is read fresh here and is checked against the list size only when the button
        // is clicked.
        num = (Integer) SPUtil.get(getActivity(),

                NameListActivity.RANDOM_NAME_NUM_VALUE, 1);
        mainText.setTextSize(50);

        mainText.setText("准备");

        // The start checks run again against the settings as they are now.
        if (drawPaused)

        {
            startButton.performClick();
        }

    }

    @Override

    public void onPause()
    {

        super.onPause();

        // The draw stops while the screen is away, so no timer outlives it.
        drawPaused = timer != null;

        if (drawPaused)

        {
            // Because timer is not null here, the click takes the stop branch, which cancels the
            // timer and sets timer and task back to null.
            startButton.performClick();
        }

    }

    @Override
    public int getLayoutId()
    {

        return R.layout.frament_number;

    }

    @Override
    public void initViews()
    {

        // Binds to the looper of the thread running initViews. The timer thread posts rnb here, so
        // the text views are changed on that thread rather than on the timer's own thread.
        handler = new Handler();

        timer = null;

        task = null;

        list = new ArrayList<String>();

        // An empty list makes nextInt(0) throw, and the catch turns that tick into no change.
        rnb = new Runnable() {

            @Override
            public void run()
            {

                try
                {

                    if (NameFragment.this.num == 1)

                    {
                        mainText.setTextSize(50);

                        mainText.setText(list.get(new Random()

                                .nextInt(list.size())));

                    }
                    else

                    {
                        mainText.setTextSize(25);

                        mainText.setText(randomNameCommon(list, num, isrepeat));

                    }

                }
                catch (Exception e)

                {

                }

            }

        };

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)

            {

                // These checks run before both the start and the stop branch: a theme must be set,
                // the list must not be empty, and the count must not exceed the list size, since
                // randomNameCommon without repeats needs that many distinct names.
                if (theme.equals(""))

                {
                    Toast.makeText(getActivity(), "您的主题名称为空，请先设置", Toast.LENGTH_SHORT).show();
                    return;

                }

                if (list.size() == 0)

                {
                    Toast.makeText(getActivity(), "您的名单为空，请先设置", Toast.LENGTH_SHORT).show();
                    return;

                }

                if (NameFragment.this.num > list.size())

                {

                    Toast.makeText(getActivity(), "随机数个数错误，请重新设置", Toast.LENGTH_SHORT).show();
                    return;

                }
                if (timer == null)

                {
                    Gson gson = new Gson();

                    // The draw is recorded as the trimmed theme text, a "#", and the names as a
                    // JSON array; for example, theme "T" with names a and b gives T#["a","b"]. It
                    // is inserted only when no equal record is found.
                    String json = gson.toJson(list);

                    json = random_theme_tv.getText().toString().trim()

                            + "#" + json;

                    List<String> t_list = DBManager.query(getActivity(), json,

                            DBManager.randomrecords);

                    if (t_list.size() < 1)

                        DBManager.insert(getActivity(), json,

                                DBManager.randomrecords);

                    timer = new Timer();
                    startButton.setBackgroundResource(R.drawable.stop_btn);

                    task = new TimerTask() {

                        @Override
                        public void run()

                        {
                            handler.post(rnb);
                        }

                    };
                    // There is no initial delay and the period is 50 ms, so the shown name changes
                    // about 20 times a second until stopped.
                    timer.schedule(task, 0, 50);

                }
                else

                {
                    timer.cancel();
                    task.cancel();
                    startButton.setBackgroundResource(R.drawable.content_start_btn_on);
                    task = null;

                    timer = null;

                }
            }

        });

    }

    Runnable rnb;

    @SuppressWarnings("unchecked")

    private String randomNameCommon(List<String> items, int num,

                                    boolean isrepeat)
    {
        String[] result = new String[num];

        int k = 0;
        if (isrepeat)

        {

            for (int i = 0; i < result.length; i++)

            {
                result[i] = items.get(new Random().nextInt(items.size()));

            }

        }
        else

        {

            // indices already drawn, so no name is picked twice
            int[] random = new int[num];

            boolean f = false;

            // Draws indices until num distinct ones are kept, discarding any already in random.
            // This ends only if num is at most items.size(), which the start check ensures. For
            // items [a, b, c] and draws 1, 1, 0, the second 1 is thrown away and the result is
            // "[b, a]".
            while (k < num)

            {
                int n = new Random().nextInt(items.size());
                f = true;

                for (int m = 0; m < k; m++)

                {
                    if (n == random[m])

                    {
                        f = false;
                    }
                }
                if (f)

                {

                    random[k] = n;
                    result[k] = items.get(n);
                    k++;
                }
            }
        }

        return Arrays.toString(result);
    }
}
