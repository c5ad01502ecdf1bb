/*
 * Hosts two pages, numbers and names, in a ViewPager tied to a SlidingTabLayout. initViews
 * restores the last page from SPUtil under RandomSettingActivity.RANDOM_MODE, and a page-change
 * listener writes every newly selected page back and keeps the mode field in step. The setting
 * button reads mode to pick the settings screen. Page order comes from the titles list, index 0
 * numbers and 1 names.
 */
package com.qualatro.moequest.module.vote;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.util.Arrays;
import java.util.List;

/**
 * Random mode screen: the number and name pages under a sliding tab strip. The page shown is kept
 * under RandomSettingActivity.RANDOM_MODE, and the setting button opens that page's settings.
 */
public class Nnframent extends RxBaseFragment implements View.OnClickListener
{

    private SlidingTabLayout mSlidingTabLayout;

    private ViewPager mViewPager;

    /**
     * Tab titles in page order; their count is the page count, so the pager has two pages.
     */
    private List<String> titles = Arrays.asList("数字模式", "名单模式");

    /**
     * Index of the page shown, 0 or 1, kept in step with the pager by the page-change listener.
     */
    private int mode = 0;

    public static Nnframent newInstance()
    {
        return new Nnframent();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_nn;
    }

    @Override
    public void initViews()
    {
        // initViews runs from onViewCreated, so getView() already returns the inflated layout
        // here.
        View view = getView();
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        ImageView ivLeftIv = (ImageView) view.findViewById(R.id.ivLeftIv);
        TextView settingTv = (TextView) view.findViewById(R.id.ivRightTv);

        // mode is set from the stored value first, so the setting button is right even when
        // onPageSelected is not called for the restored page, as with page 0.
        mode = (Integer) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MODE, 0);
        mViewPager.setAdapter(new RandomPageAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                mode = position;
                SPUtil.put(getActivity(), RandomSettingActivity.RANDOM_MODE, position);
            }
        });
        mViewPager.setCurrentItem(mode);
        // The tab strip builds its tabs from the pager's adapter, so it is attached once the
        // adapter is set.
        mSlidingTabLayout.setViewPager(mViewPager);

        ivLeftIv.setBackgroundResource(R.mipmap.icon_back);
        ivLeftIv.setOnClickListener(this);
        settingTv.setText(R.string.setting);
        settingTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.ivRightTv:
                // Each page has its own settings: the range and count for numbers, the list for names.
                startActivity(new Intent(getActivity(), mode == 0 ? RandomSettingActivity.class : NameListActivity.class));
                break;
        }
    }

    /**
     * Built on the child fragment manager, so the pages live and are saved with this fragment;
     * getItem makes a new page whenever the pager needs one, and any position but 0 gives the name
     * page.
     */
    public class RandomPageAdapter extends FragmentStatePagerAdapter
    {

        public RandomPageAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            if (position == 0)
            {
                return NumberFragment.newInstance();
            }
            else
            {
                return NameFragment.newInstance();
            }
        }

        @Override
        public int getCount()
        {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }
}
