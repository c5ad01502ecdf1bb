/*
 * Lists saved draw records. initViews reads every entry of DBManager.randomrecords, turns each
 * into a Group and shows them in a RecyclerView through CardRecordsAdapter. Tapping an entry hands
 * its id and name back to the caller as result code 1 and closes the screen. A long press asks for
 * confirmation, then deletes the entry from storage and from the list. The Cursor opened at start
 * is used for those deletes and stays open until onDestroy.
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

public class RandomRecordsActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;
    @Bind(R.id.recordslist)
    RecyclerView mRecyclerView;

    private CardRecordsAdapter mAdapter;
    List<Group> datas = new ArrayList<>();
    Cursor cursor;
    private List<String> namelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        // The cursor is kept as a field because the delete handler needs it later.
        cursor = DBManager.getCursor(this, DBManager.randomrecords);
        namelist = new ArrayList<>();
        namelist = DBManager.queryAll(this,DBManager.randomrecords);

        // There is one Group per stored entry, in query order, so adapter positions follow the
        // order DBManager.queryAll returned.
        for (int i=0;i<namelist.size();i++){
            Group group=new Group();
            // Each stored entry is split on the "#" before the json list's "[": the first part
            // becomes the group id, the second the group name. An entry with no "#[" throws here.
            group.setGroupid(namelist.get(i).split("#(?=\\[)", 2)[0]);
            group.setGroupname(namelist.get(i).split("#(?=\\[)", 2)[1]);
            datas.add(group);
        }


        titleTv.setText(R.string.records);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CardRecordsAdapter(mRecyclerView, datas);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {


                Intent intent=new Intent();
                // The extras "name" and "data" carry the id and name parts of the chosen entry.
                intent.putExtra("name",datas.get(position).getGroupid());
                intent.putExtra("data",datas.get(position).getGroupname());
               setResult(1,intent);
                finish();

            }

        });
        mAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                new AlertDialog.Builder(RandomRecordsActivity.this)
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The same position is removed through the cursor and from datas,
                                // and then the whole list redraws.
                                DBManager.remove(RandomRecordsActivity.this,cursor, position,DBManager.randomrecords);
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();

                            }
                        }).setNegativeButton("取消", null)
                        .setMessage("确定要删除该项吗？")
                        .show();

                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Only the back icon registers this listener, so a click here closes the screen.
        switch(v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_records;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor obtained in initViews lives for the activity's whole life and is released
        // only here.
        cursor.close();
    }
}
