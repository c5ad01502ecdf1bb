/*
 * Splits a saved list of names into a chosen number of random groups, with a flickering name
 * display while the split runs. onResume reloads the names from the database and the title and
 * group count from preferences, and shows them in a header. The start button checks these values,
 * saves the list as a record unless an equal one exists, builds fresh groups, and then starts or
 * stops a timer that shows a random name every 50 ms. The groups appear only when the timer stops,
 * and onPause and onResume press the button themselves.
 */
package com.qualatro.moequest.module.vote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.qualatro.moequest.adapter.GroupAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.vote.Group;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GroupActivity extends RxBaseActivity implements View.OnClickListener{

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.ivRightTv)
    TextView rightTv;

    @Bind(R.id.button)
    Button startBtn;

    @Bind(R.id.grouplist)
    RecyclerView mRecyclerView;

    @Bind(R.id.grouptitle)
    TextView grouptitleTv;

    @Bind(R.id.textView)
    TextView mainText;


    List<Group> datas = new ArrayList<>();
    private GroupAdapter mAdapter;

    /**
     * Names for the current split, reloaded from the group list table on every onResume; rnb and
     * getGroup both read it.
     */
    private List<String> namelist;

    /**
     * Number of groups wanted, read from preferences with a default of 2; the start button only
     * accepts values from 2 up to the list size.
     */
    private int groupnum;

    private String grouptitle, groupnames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Non-null exactly while the flicker runs; the start button and onPause use it as the running
     * flag.
     */
    private Timer timer;
    private TimerTask task;
    // A flicker that ran when the screen paused; onResume starts it again.
    private boolean flickerPaused;
    /**
     * Created on the thread that runs initViews, so rnb posted from the timer thread runs there,
     * where the views may be changed.
     */
    private Handler handler;
    Runnable rnb;

    @Override
    public void initViews(Bundle savedInstanceState) {
        handler = new Handler();
        timer = null;
        task = null;
        // Shows one random name per tick; if the list is empty, nextInt throws and the catch turns
        // that tick into no change.
        rnb=new Runnable() {
            @Override
            public void run() {
                try {
                    mainText.setText(namelist.get(new Random().nextInt(namelist.size())));
                } catch (Exception e) { }
            }
        };

        namelist = new ArrayList<String>();

        titleTv.setText(R.string.random_group);

        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        rightTv.setText(R.string.setting);
        rightTv.setOnClickListener(this);

        startBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 取随机名单
        namelist = DBManager.queryAll(this, DBManager.dbgrouplist);

        if(namelist.size()>1) {
            grouptitleTv.setVisibility(View.VISIBLE);
        }
        else{
            grouptitleTv.setVisibility(View.INVISIBLE);
        }
        grouptitle = (String) SPUtil.get(this, "sp_group_title", "");
        groupnames = namelist.toString();
        groupnum = (int) SPUtil.get(this, "sp_group_num", 2);
        // For title Class, 3 groups and 9 names the header reads Class(3/9):[a, b, ...], the
        // bracketed part being the list's toString.
        String groupratio = "(" + groupnum + "/" + namelist.size() + ")";
        String text = grouptitle + groupratio + ":" + groupnames;
        grouptitleTv.setText(text);

        mainText.setVisibility(View.VISIBLE);
        mainText.setText("准备");
        // The start checks run again against the list and group count as they are now.
        if (flickerPaused) {
            startBtn.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flicker stops while the screen is away, so no timer outlives it.
        flickerPaused = timer != null;
        if (flickerPaused) {
            startBtn.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                startActivity(new Intent(this, GroupSettingActivity.class));
                break;
            case R.id.button:
                //存入记录
                if (namelist.size() < 1) {
                    Toast.makeText(this, R.string.grouptips0, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (groupnum < 2) {
                    Toast.makeText(this, R.string.grouptips1, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (groupnum > namelist.size()) {
                    Toast.makeText(this, R.string.grouptips2, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A record is the title, a '#', then the names as a JSON array, which
                // GroupRecordsActivity splits apart; the query looks for an equal record, so
                // repeated presses store it once.
                String json = new Gson().toJson(namelist);
                String records = grouptitle + "#" + json;
                //查重
                List<String> rf = DBManager.query(this, records, DBManager.grouprecords);
                if (rf.size() < 1) {
                    DBManager.insert(this, records, DBManager.grouprecords);
                }
                //生成分组
                datas.clear();
                // Groups are rebuilt on both start and stop presses, so the split shown when the
                // timer stops comes from the stopping press.
                datas = getGroup(namelist, groupnum);
                mRecyclerView.setHasFixedSize(true);
                final LinearLayoutManager manager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(manager);
                mAdapter = new GroupAdapter(mRecyclerView, datas);
                mRecyclerView.setAdapter(mAdapter);

                if (timer == null) {
                    timer = new Timer();
                    startBtn.setBackgroundResource(R.drawable.stop_btn);
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(rnb);
                        }
                    };
                    // No delay and a 50 ms period; the task only posts rnb because TimerTask runs
                    // on the timer's own thread.
                    timer.schedule(task, 0, 50);
                    mRecyclerView.setVisibility(View.GONE);
                    mainText.setVisibility(View.VISIBLE);
                } else {
                    timer.cancel();
                    task.cancel();
                    startBtn.setBackgroundResource(R.drawable.content_start_btn_on);
                    task = null;
                    timer = null;
                    mainText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public static int getRandom(int count) {
        return new Random().nextInt(count);
    }

    /**
     * 将一组数据平均分成n组
     *
     * @param initList 要分组的数据
     * @param groupNum 要分成的组数
     */
    public List<Group> getGroup(List<String> initList, int groupNum) {
        // Works on a shuffled copy, so the caller's list stays intact. Example: 7 names in 3
        // groups gives 7 / 3 = 2 per group; each group draws 2 random names out of the copy, 1 is
        // left, and the final loop adds it to group 1, giving sizes 3, 2, 2. The leftover count is
        // size % groupNum, always below groupNum, so groupList.get(i) stays in range.
        List<String> tempList = new ArrayList<String>();
        List<List<String>> groupList = new ArrayList<List<String>>();
        tempList.addAll(initList);
        Collections.shuffle(tempList);

        int groupMemberNum = tempList.size() / groupNum;// 预计每组人数（有余数）
        for (int i = 0; i < groupNum; i++) {// 循环得到每组人数
            List<String> member = new ArrayList<String>();
            for (int j = 0; j < groupMemberNum; j++) {
                int index = getRandom(tempList.size());
                member.add(tempList.get(index));
                tempList.remove(index);
            }
            groupList.add(member);
        }
        for (int i = 0; i < tempList.size(); i++) {
            groupList.get(i).add(tempList.get(i));
        }
        List<Group> ret = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            Group group = new Group();
            // Each label is the localized group word, a space, the 1-based number and a colon, and
            // the names are the member list's toString.
            group.setGroupid(this.getResources().getString(R.string.group) + " " + (i + 1) + ":");
            group.setGroupname(groupList.get(i).toString());
            ret.add(group);
        }
        return ret;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Drops rnb posts still queued so none runs after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){

        }
    }
}
