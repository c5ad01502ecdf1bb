/*
 * Lists the saved group records and lets the user pick one or delete one. initViews opens a
 * cursor, reads every row of the record table, turns each into a title and a name list, and fills
 * the list view. A tap hands the picked record back to the calling screen and closes it. A long
 * press asks for confirmation, then deletes the row from the database and from the list, and the
 * cursor stays open for such deletions until onDestroy.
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

public class GroupRecordsActivity extends RxBaseActivity implements View.OnClickListener{

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.recordslist)
    RecyclerView mRecyclerView;

    /**
     * Kept for DBManager.remove, which receives it together with the list position of the row to
     * delete.
     */
    Cursor cursor;
    List<Group> datas = new ArrayList<>();
    private CardRecordsAdapter mAdapter;

    private List<String> namelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_records;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        cursor = DBManager.getCursor(this, DBManager.grouprecords);
        namelist = new ArrayList<String>();
        namelist = DBManager.queryAll(this, DBManager.grouprecords);

        // Each record has the form title#json, split at the "#" before the json's "[" so a title
        // may hold a "#" of its own. Index 0 becomes the group id and index 1 the names.
        for (int i = 0; i < namelist.size(); i++) {
            Group group = new Group();
            // For the record Class#1#["a","b"] the id is Class#1 and the names are the raw JSON
            // ["a","b"], not a parsed list.
            group.setGroupid(namelist.get(i).split("#(?=\\[)", 2)[0]);
            group.setGroupname(namelist.get(i).split("#(?=\\[)", 2)[1]);
            datas.add(group);
        }

        titleTv.setText(R.string.records);

        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CardRecordsAdapter(mRecyclerView, datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // Result code 1 carries the record's title as "name" and its JSON names as "data"
                // back to the screen that started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("name",datas.get(position).getGroupid());
                intent.putExtra("data",datas.get(position).getGroupname());
                setResult(1, intent);
                finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                new AlertDialog.Builder(GroupRecordsActivity.this)
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row goes first from the database, then from datas at the
                                // same position, and the whole list redraws; both are addressed by
                                // that one position, so they must stay in step.
                                DBManager.remove(GroupRecordsActivity.this, cursor, position, DBManager.grouprecords);
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setMessage("确定要删除该项吗？")
                        .show();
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor opened in initViews; deletions need it open until here.
        cursor.close();
    }
}
