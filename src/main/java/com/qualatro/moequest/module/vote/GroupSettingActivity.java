/*
 * Lets the user keep a list of names in the database table DBManager.dbgrouplist, along with a
 * group title and a group number held in shared preferences. initViews wires the list to a cursor
 * adapter and wires the two text fields to preferences. The add, add-more and long-press flows
 * each write to the table and then give the adapter a freshly queried cursor, so the list shows
 * the new rows. The right toolbar text opens GroupRecordsActivity, and a result from it replaces
 * the whole table with the returned names and sets the title.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingActivity extends RxBaseActivity implements View.OnClickListener
{

    @Bind(R.id.tool_title_tv)

    TextView titleTv;

    @Bind(R.id.ivLeftIv)

    ImageView leftTv;

    @Bind(R.id.add_btn)

    Button addBtn;

    @Bind(R.id.add_more_btn)

    Button addMoreBtn;

    @Bind(R.id.ivRightTv)

    TextView ivRightTv;

    @Bind(R.id.groupsetlist)

    ListView listView;

    @Bind(R.id.groupname_value_et)

    EditText groupname_value_et;

    @Bind(R.id.groupnum_value_et)

    EditText groupnum_value_et;

    /**
     * Each write below swaps in a newly queried cursor, so the rows shown match the table.
     */
    private SimpleCursorAdapter adapter;

    /**
     * Filled only from a GroupRecordsActivity result; addMoreGroup reads the table into a local
     * list of the same name instead.
     */
    private List<String> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_group_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        labels = new ArrayList<>();
        titleTv.setText(R.string.groupsetting);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        addMoreBtn.setOnClickListener(this);
        ivRightTv.setVisibility(View.VISIBLE);
        ivRightTv.setText(R.string.records);
        ivRightTv.setOnClickListener(this);
        // Maps the column named "string" of each row to the single text view of the platform's
        // one-line list item.
        adapter = new SimpleCursorAdapter(this,

                android.R.layout.simple_list_item_1, DBManager.getCursor(this,

                DBManager.dbgrouplist),

                new String[] { "string" },

                new int[] { android.R.id.text1 });
        listView.setAdapter(adapter);

        // A long press asks for confirmation and then deletes the pressed row; returning true
        // consumes the press, so no ordinary item click follows.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int postion, long id)
            {

                AlertDialog alertDialog = new AlertDialog.Builder(GroupSettingActivity.this)
                        .setTitle("提示")

                        .setPositiveButton("确定",

                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // The row is found by its position in the cursor the
                                        // adapter holds now. That position matches the list
                                        // position because the list shows exactly that cursor.
                                        DBManager.remove(GroupSettingActivity.this,
                                                adapter.getCursor(),

                                                postion, DBManager.dbgrouplist);
                                        adapter.changeCursor(DBManager.getCursor(

                                                GroupSettingActivity.this,

                                                DBManager.dbgrouplist));
                                    }
                                })

                        .setNegativeButton("取消", null)

                        .setMessage("确定要删除该项吗？")

                        .show();
                return true;
            }
        });

        // Loads the saved title (empty by default) and the saved number (2 by default). These
        // setText calls run before the watchers below are added, so loading does not write the
        // values back.
        groupname_value_et.setText((String) SPUtil.get(this, "sp_group_title", ""));
        groupnum_value_et.setText(SPUtil.get(this, "sp_group_num", 2).toString());

        groupname_value_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                try
                {
                    // Every edit saves the full current text under sp_group_title.
                    SPUtil.put(GroupSettingActivity.this, "sp_group_title", s.toString());
                }
                catch (Exception e)
                {

                }
            }
        });

        groupnum_value_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                try
                {
                    // An empty or non-numeric entry makes parseInt throw, and the catch drops it,
                    // so the preference keeps the last number that parsed. Typing "1" and then
                    // "12" stores 1 and then 12.
                    SPUtil.put(GroupSettingActivity.this, "sp_group_num", Integer.parseInt(s.toString()));
                }
                catch (Exception e)
                {

                }
            }
        });

    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void onClick(View v)
    {

        // Back finishes the screen. The right toolbar text opens the records screen with request
        // code 1, which onActivityResult matches.
        switch (v.getId())
        {
            case R.id.add_btn:
                addGroup();
                break;

            case R.id.add_more_btn:
                addMoreGroup();
                break;

            case R.id.ivLeftIv:
                finish();

                break;

            case R.id.ivRightTv:
                startActivityForResult(new Intent(this, GroupRecordsActivity.class), 1);
                break;
        }

    }

    /**
     * Shows a dialog with one text field and inserts its text as a new row when it is not empty;
     * an empty entry only shows a toast.
     */
    public void addGroup()

    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加名单");
        LinearLayout layout = (LinearLayout) LayoutInflater.from(

                this).inflate(R.layout.edit_cell, null);
        builder.setView(layout);

        final EditText editText = (EditText) layout.findViewById(

                R.id.editText1);
        builder.setPositiveButton("确定",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        System.out.println(editText.getText().toString());

                        if (editText.getText().length() != 0)
                        {
                            DBManager.insert(GroupSettingActivity.this,

                                    editText.getText().toString(), DBManager.dbgrouplist);
                            adapter.changeCursor(DBManager

                                    .getCursor(GroupSettingActivity.this,

                                            DBManager.dbgrouplist));
                        }
                        else
                        {

                            Toast.makeText(GroupSettingActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.show();

    }

    /**
     * Edits the whole list as text, one name per line. The field is filled from the table, and on
     * confirm the table is emptied and refilled from the lines of the field.
     */
    public void addMoreGroup()

    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.addmoretips);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(

                GroupSettingActivity.this).inflate(R.layout.multi_edit_cell, null);
        builder.setView(layout);
        final EditText editText = (EditText) layout.findViewById(

                R.id.multi_editext);
        List<String> labels = DBManager.queryAll(

                GroupSettingActivity.this, DBManager.dbgrouplist);
        // Every name but the last gets a trailing newline, so names ["a", "b", "c"] become
        // "a\nb\nc" with no newline at the end.
        for (int i = 0; i < (labels.size() - 1); i++)

        {

            editText.setText(editText.getText().toString() + labels.get(i) + "\n");

        }
        // With an empty table, labels.get(-1) throws and the catch leaves the field empty.
        try

        {

            editText.setText(editText.getText().toString()

                    + labels.get(labels.size() - 1));

        }
        catch (Exception e)

        {

        }
        builder.setPositiveButton("确定",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)

                    {
                        System.out.println(editText.getText().toString());
                        // Clearing first makes confirm a full replacement, so names removed from
                        // the text are also gone from the table.
                        DBManager.removeAll(GroupSettingActivity.this,
                                DBManager.dbgrouplist);

                        String str = "";

                        // Collects characters up to each newline and inserts the collected name. A
                        // newline with nothing collected, as in "a\n\nb", inserts nothing, so that
                        // text gives the rows "a" and "b".
                        for (int i = 0; i < editText.getText().length(); i++)

                        {
                            String edittext_content = editText.getText().toString();
                            if (edittext_content.charAt(i) != '\n')

                            {

                                str = str + edittext_content.charAt(i);

                            }
                            else if (str.length() != 0) {
                                DBManager.insert(GroupSettingActivity.this,

                                        str, DBManager.dbgrouplist);

                                str = "";
                            }
                        }

                        // The text after the final newline is inserted unless it is empty, so
                        // empty lines and an empty field store no blank entry.
                        if (str.length() != 0)
                            DBManager.insert(GroupSettingActivity.this,

                                    str, DBManager.dbgrouplist);
                        adapter.changeCursor(DBManager.getCursor(

                                GroupSettingActivity.this,

                                DBManager.dbgrouplist));

                    }

                });
        builder.setNegativeButton("取消", null);

        builder.show();

    }

    /**
     * A result code of 1 from the records screen replaces the table with the names it returns and
     * shows its name as the title; any other code leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 1:

                if (resultCode == 1)
                {

                    DBManager.removeAll(

                            GroupSettingActivity.this, DBManager.dbgrouplist);

                    Gson gson = new Gson();

                    String name = data.getStringExtra("name");

                    // Setting the title text fires the watcher on groupname_value_et, which saves
                    // it as the group title preference.
                    groupname_value_et.setText(name);

                    String json = data.getStringExtra("data");

                    // The "data" extra is read as a JSON array of strings, and each string becomes
                    // one row, in the order given.
                    labels = gson.fromJson(json,

                            new TypeToken<List<String>>() {

                            }.getType());

                    for (int i = 0; i < labels.size(); i++)

                    {

                        DBManager.insert(GroupSettingActivity.this,

                                labels.get(i),
                                DBManager.dbgrouplist);
                    }

                    adapter.changeCursor(DBManager.getCursor(

                            GroupSettingActivity.this,

                            DBManager.dbgrouplist));

                }

                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor closes the cursor the list holds.
        adapter.changeCursor(null);
    }
}
