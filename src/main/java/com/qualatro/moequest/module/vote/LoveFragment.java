/*
 * Shows two tabbed pages, one holding LoveWxFragment and one holding LoveAliFragment, titled from
 * the titles list. initViews sets a state pager adapter on the view pager, hooks the tab strip to
 * the pager, and makes the back icon finish the host activity.
 */
package com.qualatro.moequest.module.vote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualatro.moequest.base.RxBaseFragment;
import com.msc.chouqian.R;

import java.util.Arrays;
import java.util.List;

public class LoveFragment extends RxBaseFragment
{

    @Bind(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabLayout;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.ivLeftIv)
    ImageView ivLeftIv;

    /**
     * Its size sets the page count and its entries set the tab titles, so getItem only has to tell
     * position 0 apart from every other position.
     */
    private List<String> titles = Arrays.asList("微信赞赏", "支付宝赞赏");

    /**
     * Index of the page last selected, set by the page-change listener.
     */
    private int mode = 0;

    public static LoveFragment newInstance()
    {
        return new LoveFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_love;
    }

    @Override
    public void initViews()
    {
        mViewPager.setAdapter(new LovePageAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                mode = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        mSlidingTabLayout.setViewPager(mViewPager);
        ivLeftIv.setBackgroundResource(R.mipmap.icon_back);
        ivLeftIv.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // This finishes the host activity, so back closes the whole screen, not only this
                // fragment.
                getActivity().finish();
            }
        });

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            super.onDestroy();
        }
        catch (Exception e)
        {

        }
    }

    public class LovePageAdapter extends FragmentStatePagerAdapter
    {

        public LovePageAdapter(FragmentManager fm)
        {

            super(fm);

        }

        @Override
        public Fragment getItem(int position)
        {
            // Position 0 is the first title's page; position 1, the only other position getCount
            // allows, is the second title's page.
            if (position == 0)
            {
                return LoveWxFragment.newInstance();
            }
            else
            {
                return LoveAliFragment.newInstance();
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
