/*
 * Edits a theme name and a grid of lot labels, then starts a draw with them. On start it requires
 * a non-blank name and at least two labels, saves the list as JSON and the name to SPUtil
 * preferences, and stores "name#json" in the cardrecords table unless an identical entry exists.
 * It then opens CardActivity when flag is 0, otherwise ShakeCardActivity, passing "count" and
 * "card0" onward as extras. The overflow menu either reloads the last saved pair from preferences
 * or opens CardRecordsActivity with request 2. Either reload replaces labels and rebuilds the
 * adapter around the new list.
 */
package com.qualatro.moequest.module.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.adapter.vote.ContentAdapter;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.List;

public class SetContentActivity extends Activity implements View.OnClickListener {
    private GridView				gridView;										// 卡片内容列表
    private Button					startBtn;										// 启动
    private EditText				title_value_et;
    private LinearLayout			dialog;
    private List<String>			labels;											// 签数据
    private ContentAdapter			mAdapter;
    /**
     * Read from the "flag" extra. A missing extra gives 0, which routes the start button to
     * CardActivity.
     */
    private int						flag;
    /**
     * Preference keys written in onClick and read back by oneimport; both sides must use the same
     * key.
     */
    private String					CARDLIST = "cardlist";
    private String					CARDNAME = "cardname";
    ImageView backIv;
    TextView titleTv;
    private ImageView ivRightIv;

    private TextView saveCardTv,importCardTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        flag = this.getIntent().getIntExtra("flag", 0);
        this.labels = new ArrayList<String>();
        this.initView();
    }

    /**
     * 初始化控件以及事件监听
     */

    private void initView() {
        dialog = (LinearLayout) findViewById(R.id.content_dialog_backgroud);
        gridView = (GridView) findViewById(R.id.content_gridview);
        startBtn = (Button) findViewById(R.id.content_start_btn);

        backIv = (ImageView) findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.tool_title_tv);
        titleTv.setText(R.string.card_set_content);

        ivRightIv = (ImageView) findViewById(R.id.ivRightIv);
        ivRightIv.setImageResource(R.mipmap.menudot);
        ivRightIv.setOnClickListener(this);


        title_value_et = (EditText) findViewById(R.id.title_value_et);
        // The adapter receives the same labels list, the grid and the dialog background, and also
        // serves as the grid's scroll listener.
        mAdapter = new ContentAdapter(this, labels, gridView, dialog);
        gridView.setAdapter(mAdapter);
        gridView.setOnScrollListener(mAdapter);
        gridView.setNumColumns(3);
        startBtn.setOnClickListener(this);
    }

    /**
     * 点击事件回调处理事件
     */
    public void onClick(View v) {

        if (mAdapter != null) {
            // Runs on every click, including back and the menu icon, before the switch dispatches.
            mAdapter.refresh(gridView);
        }

        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.ivRightIv:
                showOrderMenu(ivRightIv);
                break;

            case R.id.content_start_btn:// 启动按钮
                // 数据校验
                if (title_value_et.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "主题名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: a single label shows the "at least 2" toast and saves nothing.
                if (labels.size() > 1) {

                    Gson gson = new Gson();
                    String mjson = gson.toJson(labels);
                    SPUtil.put(SetContentActivity.this, this.CARDLIST, mjson);
                    SPUtil.put(SetContentActivity.this, this.CARDNAME, title_value_et.getText().toString().trim());
                    String cardName = title_value_et.getText().toString().trim();

                    // Name and JSON are joined with "#", for example "Lunch#[\"a\",\"b\"]". This
                    // full string is both the duplicate key and the stored record.
                    String contend = cardName + "#" + mjson;

                    // 将信息保存到数据库文件
                    List<?> list = DBManager.query(SetContentActivity.this, contend, DBManager.cardrecords);
                    // Inserts only when the query finds nothing, so the same name and list are
                    // recorded once.
                    if (list.size() < 1) {
                        DBManager.insert(SetContentActivity.this, contend, DBManager.cardrecords);
                    }
                    Intent intent;

                    if (flag == 0) {// 抽一抽
                        intent = new Intent(SetContentActivity.this, CardActivity.class);
                    } else {// 摇一摇和掷筊
                        intent = new Intent(SetContentActivity.this, ShakeCardActivity.class);
                    }

                    // ShakeCardActivity.getData reads exactly these keys: "count" and then "card0"
                    // up to "card" plus count-1.
                    intent.putExtra("count", labels.size());
                    for (int i = 0; i < labels.size(); i++) {
                        intent.putExtra("card" + i, labels.get(i));
                    }
                    // Request code 1 is matched in onActivityResult to detect a close request.
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(this, "签数至少需要2个哦", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShakeCardActivity's back icon returns result 1 with close=true, so leaving it that way
        // also finishes this screen.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getBooleanExtra("close", false)) {
                finish();
            }
        }

        // Results from CardRecordsActivity carry the theme in "name" and the JSON list in "data".
        if (requestCode == 2 && resultCode == 2) {
            String theme = data.getStringExtra("name");
            String contend = data.getStringExtra("data");
            title_value_et.setText(theme);

            // The title is updated even when the data is empty; in that case labels and the
            // adapter stay as they were.
            if (!"".equals(contend)) {
                Gson gson = new Gson();
                labels = gson.fromJson(contend, new TypeToken<List<String>>() {
                }.getType());

                // A new adapter is needed because labels now refers to a different list than the
                // one the old adapter was given.
                mAdapter = new ContentAdapter(this, labels, gridView, dialog);
                gridView.setAdapter(mAdapter);
                gridView.setOnScrollListener(mAdapter);
                gridView.setNumColumns(3);
            }
        }
    }

    private void oneimport() {
        try {
            // The title is set from preferences even when no list was saved; an empty list string
            // only shows the nothing-to-import toast.
            String theme = (String) SPUtil.get(SetContentActivity.this, this.CARDNAME, "");
            title_value_et.setText(theme);
            // 读取上次活动的信息
            String str = (String) SPUtil.get(SetContentActivity.this, this.CARDLIST, "");

            if (!"".equals(str)) {
                Gson gson = new Gson();
                // Any exception here, such as malformed JSON, is caught below and leaves the
                // current list in place.
                labels = gson.fromJson(str, new TypeToken<List<String>>() {
                }.getType());
                mAdapter = new ContentAdapter(this, labels, gridView, dialog);
                gridView.setAdapter(mAdapter);
                gridView.setOnScrollListener(mAdapter);
                gridView.setNumColumns(3);
            } else {
                Toast.makeText(SetContentActivity.this, "您还没有能导入的内容", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }
    }

    /**
     * 显示弹出菜单
     * @param v
     */
    private void showOrderMenu(View v) {
        // The popup is anchored to the right toolbar icon; only vote_import and vote_records are
        // handled, and any other item returns false.
        PopupMenu popup = new PopupMenu(SetContentActivity.this, v); //绑定组件
        final Menu menu = popup.getMenu();
        MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.menu_vote, menu);

        //添加添加点击事件
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.vote_import:
                        oneimport();
                        return true;
                    case R.id.vote_records:
                        Intent intent = new Intent(SetContentActivity.this, CardRecordsActivity.class);
                        startActivityForResult(intent, 2);
                        return true;

                }
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        try {
            super.onDestroy();
        } catch (Exception e) {

        }
    }
}
