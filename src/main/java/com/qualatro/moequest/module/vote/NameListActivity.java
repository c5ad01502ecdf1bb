/*
 * Edits the settings of the name draw. initViews wires the toolbar, the add buttons and a ListView
 * over a cursor on DBManager.dbnamelist, and fills the theme field, count field and repeat box
 * from SPUtil before attaching listeners that store every change. Each write to the table is
 * followed by refresh(), which swaps in a new cursor. The records screen is opened for result with
 * request code 1, and onActivityResult replaces theme and list with the record chosen there.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.List;

/**
 * Settings of the name page: the theme, how many names a draw takes, whether they may repeat, and
 * the name list itself, backed by DBManager.dbnamelist. Edits are saved as they are made.
 */
public class NameListActivity extends RxBaseActivity implements View.OnClickListener
{

    /**
     * SPUtil key of the number of names a draw takes; read with default 1 and stored as an
     * Integer.
     */
    public static final String RANDOM_NAME_NUM_VALUE = "random_name_num_value";

    /**
     * SPUtil key of the repeat flag, stored as a Boolean, default false.
     */
    public static final String RANDOM_NAME_REPEAT_VALUE = "random_name_repeat_value";

    /**
     * Kept as a field so onActivityResult can put a chosen record's theme into it.
     */
    private EditText theme_value_et;

    /**
     * Its cursor is replaced by refresh() after each write and released in onDestroy.
     */
    private SimpleCursorAdapter adapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_name_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        ((TextView) findViewById(R.id.tool_title_tv)).setText("名单模式");
        ImageView leftTv = (ImageView) findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        TextView rightTv = (TextView) findViewById(R.id.ivRightTv);
        rightTv.setText(R.string.records);
        rightTv.setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        findViewById(R.id.add_more_btn).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.namelist);
        // Maps the table's "string" column to the row text; as with any CursorAdapter, the cursor
        // must also hold an _id column.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                DBManager.getCursor(this, DBManager.dbnamelist), new String[] { "string" },
                new int[] { android.R.id.text1 });
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int position, long id)
            {
                // Deleting asks first; the negative button has no handler, so cancelling leaves
                // the row in place.
                new AlertDialog.Builder(NameListActivity.this)
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                DBManager.remove(NameListActivity.this, adapter.getCursor(), position, DBManager.dbnamelist);
                                // The list is re-read from the table after the delete, so the
                                // removed row disappears.
                                refresh();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setMessage("确定要删除该项吗？")
                        .show();
                // Returning true consumes the long press.
                return true;
            }
        });

        // The saved values are shown before the listeners are attached, so showing them stores nothing.
        theme_value_et = (EditText) findViewById(R.id.theme_value_et);
        theme_value_et.setText((String) SPUtil.get(this, "sp_random_theme", ""));
        theme_value_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Every keystroke stores the whole text, an empty field included.
                SPUtil.put(NameListActivity.this, "sp_random_theme", s.toString());
            }
        });

        EditText num_value_et = (EditText) findViewById(R.id.num_value_et);
        // The stored Integer, default 1, is shown through toString, so 1 becomes "1".
        num_value_et.setText(SPUtil.get(this, RANDOM_NAME_NUM_VALUE, 1).toString());
        num_value_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Each keystroke parses the whole field: typing "12" stores 1 then 12, and
                // clearing it throws NumberFormatException, which leaves 12 stored. Any integer
                // that parses, 0 included, is kept.
                try
                {
                    // Text that is not a number is not saved; the last valid count stays.
                    SPUtil.put(NameListActivity.this, RANDOM_NAME_NUM_VALUE, Integer.parseInt(s.toString()));
                }
                catch (Exception e)
                {

                }
            }
        });

        CheckBox repeat_cb = (CheckBox) findViewById(R.id.repeat_cb);
        repeat_cb.setChecked((Boolean) SPUtil.get(this, RANDOM_NAME_REPEAT_VALUE, false));
        repeat_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Stored on each toggle, so the flag is saved even if the screen is left without
                // any other action.
                SPUtil.put(NameListActivity.this, RANDOM_NAME_REPEAT_VALUE, b);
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
        // Clicks from other views fall through the switch and do nothing.
        switch (v.getId())
        {
            case R.id.add_btn:
                addName();
                break;

            case R.id.add_more_btn:
                addMoreName();
                break;

            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.ivRightTv:
                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(new Intent(this, RandomRecordsActivity.class), 1);
                break;
        }
    }

    private void refresh()
    {
        // The list does not watch the table, so every write path calls this to run a new query and
        // show its rows.
        adapter.changeCursor(DBManager.getCursor(this, DBManager.dbnamelist));
    }

    public void addName()
    {
        // Inflated without a parent because AlertDialog attaches the layout through setView.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.edit_cell, null);
        final EditText editText = (EditText) layout.findViewById(R.id.editText1);
        new AlertDialog.Builder(this)
                .setTitle("添加名单")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Only zero-length input is refused; text of spaces is stored as it is.
                        // The dialog closes on 确定 either way, so after the toast the user must
                        // open it again.
                        if (editText.getText().length() != 0)
                        {
                            DBManager.insert(NameListActivity.this, editText.getText().toString(), DBManager.dbnamelist);
                            refresh();
                        }
                        else
                        {
                            Toast.makeText(NameListActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void addMoreName()
    {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.multi_edit_cell, null);
        final EditText editText = (EditText) layout.findViewById(R.id.multi_editext);
        // The whole list is shown one name a line and replaced by the edited text, so a removed line
        // is deleted.
        editText.setText(TextUtils.join("\n", DBManager.queryAll(this, DBManager.dbnamelist)));
        new AlertDialog.Builder(this)
                .setTitle(R.string.addmoretips)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The table is cleared only on 确定, so cancelling keeps the old list.
                        // Example: the text "Ann\n\nBob\n" splits into "Ann", "" and "Bob" (split
                        // drops the trailing empty string), so Ann and Bob are inserted in that
                        // order.
                        DBManager.removeAll(NameListActivity.this, DBManager.dbnamelist);
                        for (String name : editText.getText().toString().split("\n"))
                        {
                            if (name.length() != 0)
                            {
                                DBManager.insert(NameListActivity.this, name, DBManager.dbnamelist);
                            }
                        }
                        refresh();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A record chosen in RandomRecordsActivity (result 1) brings back its theme in "name" and its
        // names as a JSON array in "data"; they replace the current theme and list.
        if (requestCode == 1 && resultCode == 1)
        {
            // A result of 1 must carry both extras. Setting the text fires the theme TextWatcher,
            // so the new theme is also stored in SPUtil.
            theme_value_et.setText(data.getStringExtra("name"));
            List<String> names = new Gson().fromJson(data.getStringExtra("data"), new TypeToken<List<String>>()
            {
            }.getType());
            // Existing names are removed before the record's names go in, so the list ends up
            // exactly as saved: data ["Ann","Bob"] leaves two rows, Ann then Bob.
            DBManager.removeAll(this, DBManager.dbnamelist);
            for (String name : names)
            {
                DBManager.insert(this, name, DBManager.dbnamelist);
            }
            refresh();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // changeCursor closes the cursor the list holds.
        adapter.changeCursor(null);
    }
}
