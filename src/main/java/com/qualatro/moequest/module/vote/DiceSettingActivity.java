/*
 * Edits the number of dice that DiceActivity shows. The input starts with the stored count, or 1
 * if none is stored. Each change of text is parsed and written back under RANDOM_DICENUM_VALUE,
 * which DiceActivity reads in onResume; no save step is needed.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

public class DiceSettingActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.dicenum_value_et)
    EditText dicenum_value_et;

    /**
     * Preference key shared with DiceActivity; both screens use 1 as its default.
     */
    public static String RANDOM_DICENUM_VALUE = "random_dicenum_value";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.dice_setting);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);


        //设置默认数量值
        dicenum_value_et.setText( SPUtil.get(DiceSettingActivity.this,RANDOM_DICENUM_VALUE,1).toString());

        //监听EditText内容的改变事件,保存输入的骰子个数
        dicenum_value_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty or non-numeric text makes parseInt throw, and the catch keeps the earlier
                // stored value. For example, clearing 3 and typing 5 saves nothing at the empty
                // step and 5 afterwards. No range is checked here, so 9 is saved and is only
                // rejected by DiceActivity when rolling.
                try {
                    SPUtil.put(DiceSettingActivity.this,RANDOM_DICENUM_VALUE,Integer.parseInt(s.toString()));
                }catch  (Exception e){
                }
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_dice_setting;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }
}
