/*
 * Runs the number mode settings screen. It loads the repeat flag, count, minimum and maximum from
 * SPUtil into a check box and three text fields, and writes each one back as soon as it changes,
 * with no save step. NumberFragment reads the same keys on resume, with the same defaults of count
 * 1, minimum 1, maximum 100 and repeat off. The repeat row is shown only while the count is 2 or
 * more.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

public class RandomSettingActivity  extends AppCompatActivity implements View.OnClickListener{
    private TextView title_tv;
    private LinearLayout repeatll;
    private CheckBox repeatcb;
    private EditText num_value_et;
    private EditText min_value_et;
    private EditText max_value_et;
    ImageView backIv;
    int mode;

    /**
     * These preference keys are shared with NumberFragment, so renaming a string here leaves
     * values stored under the old key unread.
     */
    public static String RANDOM_REPEAT_VALUE = "random_repeat_value";
    public static String RANDOM_NUM_VALUE = "random_num_value";
    public static String RANDOM_MIN_VALUE = "random_min_value";
    public static String RANDOM_MAX_VALUE = "random_max_value";
    public static String RANDOM_MODE = "random_mode";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_setting);
        initView();
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);

        backIv.setOnClickListener(this);


        title_tv= (TextView) findViewById(R.id.tool_title_tv);
        title_tv.setText("数字模式");

        repeatll= (LinearLayout) findViewById(R.id.repeat_ll);
        repeatcb = (CheckBox) findViewById(R.id.repeat_cb);

        // The box is set before its listener is attached, so loading the stored value writes
        // nothing back.
        boolean isrepeat=(Boolean) SPUtil.get(this,RANDOM_REPEAT_VALUE,false);
        if (isrepeat) {
            repeatcb.setChecked(true);

        } else {
            repeatcb.setChecked(false);
        }

        repeatcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    if (b) {

                        SPUtil.put(RandomSettingActivity.this, RANDOM_REPEAT_VALUE, true);

                    } else {
                        SPUtil.put(RandomSettingActivity.this, RANDOM_REPEAT_VALUE, false);
                    }
                } catch (Exception e) {

                }
            }
        });

        num_value_et = (EditText) findViewById(R.id.num_value_et);
        // setText runs before addTextChangedListener, so showing the stored count neither stores
        // it again nor touches the repeat row; the code after the listeners sets that row once.
        num_value_et.setText(SPUtil.get(this, RANDOM_NUM_VALUE,1).toString());
        num_value_et.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Each edit is stored at once, so typing 12 stores 1 and then 12. Text that
                    // does not parse, such as an empty field or "-", throws before the store, so
                    // the last parsed value stays.
                    SPUtil.put(RandomSettingActivity.this, RANDOM_NUM_VALUE, Integer.parseInt(editable.toString()));
                    // The repeat option is shown only for a count of 2 or more, and text that
                    // fails to parse hides it as well.
                    if(Integer.parseInt(editable.toString())<2){
                        repeatll.setVisibility(View.GONE);
                    }else{
                        repeatll.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    repeatll.setVisibility(View.GONE);
                }
            }
        });

        min_value_et= (EditText) findViewById(R.id.min_value_et);
        min_value_et.setText(SPUtil.get(this, RANDOM_MIN_VALUE,1).toString());
        min_value_et.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The minimum is stored without comparing it to the maximum; NumberFragment
                    // refuses a range whose maximum is not above its minimum when a roll starts.
                    SPUtil.put(RandomSettingActivity.this, RANDOM_MIN_VALUE, Integer.parseInt(editable.toString()));
                } catch (Exception e) {
                }

            }
        });

        max_value_et= (EditText) findViewById(R.id.max_value_et);
        max_value_et.setText(SPUtil.get(this, RANDOM_MAX_VALUE, 100).toString());
        max_value_et.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The maximum follows the same rule as the minimum: every parsable edit is
                    // stored, including values below the minimum.
                    SPUtil.put(RandomSettingActivity.this, RANDOM_MAX_VALUE, Integer.parseInt(editable.toString()));
                } catch (Exception e) {

                }

            }
        });

     mode=(int)SPUtil.get(this, RANDOM_MODE,0);
        try {
            // Sets the repeat row for the count shown on open, because the watcher does not run
            // for the initial text.
            if(Integer.parseInt(num_value_et.getText().toString())<2){
                repeatll.setVisibility(View.GONE);
            }else{
                repeatll.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // The back icon is the only view given this listener.
            case R.id.ivLeftIv:
                finish();
                break;

        }

    }


}
