/*
 * Lists saved card records from the DBManager table cardrecords and lets the user pick, delete or
 * clear them. initViews loads every stored string, splits each into a theme and a JSON list held
 * in a Group, and shows them through CardRecordsAdapter. A tap returns the chosen record to the
 * caller with result code 2. A long press or the clear-all text asks for confirmation before
 * removing rows from the database and the shown list together. A cursor on the table is opened at
 * setup, kept for deletions and closed in onDestroy.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.adapter.CardRecordsAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.vote.Group;
import com.qualatro.moequest.utils.DBManager;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.List;

public class CardRecordsActivity extends RxBaseActivity implements View.OnClickListener {


    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.ivRightTv)
    TextView ivRightTv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.recordslist)
    RecyclerView mRecyclerView;

    private CardRecordsAdapter mAdapter;

    /**
     * Opened in initViews and closed only in onDestroy; DBManager.remove uses it together with the
     * list position to pick the row.
     */
    Cursor cursor;
    private List<String> namelist;
    /**
     * The adapter shows this list, so every change to it is followed by notifyDataSetChanged.
     */
    List<Group> datas = new ArrayList<Group>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        cursor = DBManager.getCursor(this, DBManager.cardrecords);
        namelist = new ArrayList<String>();
        namelist = DBManager.queryAll(this, DBManager.cardrecords);
        for (int i = 0; i < namelist.size(); i++) {
            Group record = new Group();
            // Each stored entry is "theme#json list", split at the "#" before the list's "[", so a
            // theme may hold a "#" of its own; an entry without "#[" makes index 1 throw.
            record.setGroupid(namelist.get(i).split("#(?=\\[)", 2)[0]);
            // Example: "Lunch#A#[\"x\"]" gives the id "Lunch#A" and the name "[\"x\"]", since the
            // first "#" is not followed by "[".
            record.setGroupname(namelist.get(i).split("#(?=\\[)", 2)[1]);
            datas.add(record);
        }

        titleTv.setText(R.string.records);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        ivRightTv.setText(R.string.clear_all);
        ivRightTv.setOnClickListener(this);

        //item 变化不会改变 RecyclerView 的大小，设置true可以提高性能
        mRecyclerView.setHasFixedSize(true);
        //设置Layout管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        //关联adapter
        mAdapter = new CardRecordsAdapter(mRecyclerView, datas);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                Intent it = new Intent();
                // The result puts the theme under "name" and the JSON list under "data"; groupid
                // and groupname hold them in that order.
                it.putExtra("name", datas.get(position).getGroupid());
                it.putExtra("data", datas.get(position).getGroupname());
                setResult(2, it);
                finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                new AlertDialog.Builder(CardRecordsActivity.this).setTitle(R.string.tips)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The database row goes first, then the same position leaves
                                // datas, which keeps the shown list in step with the table.
                                DBManager.remove(CardRecordsActivity.this, cursor, position, DBManager.cardrecords);
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton(R.string.cancel, null).setMessage(R.string.delete_item_tips).show();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                new AlertDialog.Builder(CardRecordsActivity.this).setTitle(R.string.tips).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Clearing both the table and datas and then notifying leaves an empty
                        // list on screen.
                        DBManager.removeAll(CardRecordsActivity.this, DBManager.cardrecords);
                        datas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton(R.string.cancel, null).setMessage(R.string.clear_all_tips).show();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_records;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; every deletion needs the cursor open, so it stays open as
        // long as the screen.
        cursor.close();
    }
}
