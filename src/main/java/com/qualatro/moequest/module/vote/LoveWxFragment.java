package com.qualatro.moequest.module.vote;

import com.qualatro.moequest.base.RxBaseFragment;
import com.msc.chouqian.R;

/**
 * First page of LoveFragment (微信赞赏): shows the WeChat pay code image.
 */
public class LoveWxFragment extends RxBaseFragment
{

    public static LoveWxFragment newInstance()
    {
        return new LoveWxFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_love_wx;
    }

    /**
     * Nothing to set up: the layout alone shows the pay code image.
     */
    @Override
    public void initViews()
    {

    }
}
