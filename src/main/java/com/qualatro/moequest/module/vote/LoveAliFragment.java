package com.qualatro.moequest.module.vote;

import com.qualatro.moequest.base.RxBaseFragment;
import com.msc.chouqian.R;

/**
 * Second page of LoveFragment (支付宝赞赏): shows the Alipay pay code image.
 */
public class LoveAliFragment extends RxBaseFragment
{

    public static LoveAliFragment newInstance()
    {
        return new LoveAliFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_love_ali;
    }

    /**
     * Nothing to set up: the layout alone shows the pay code image.
     */
    @Override
    public void initViews()
    {

    }
}
