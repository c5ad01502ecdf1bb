/*
 * Attaches LoveFragment's tab strip, pager and back icon to their views by id, casting each to its
 * field's type; unbind sets the three fields back to null. bind has to run before initViews uses
 * them.
 */
package com.qualatro.moequest.module.vote;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class LoveFragment$$ViewBinder<T extends LoveFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mSlidingTabLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'"), R.id.sliding_tabs, "field 'mSlidingTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.ivLeftIv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'ivLeftIv'"), R.id.ivLeftIv, "field 'ivLeftIv'");
    }

    @Override
    public void unbind(T target)
    {
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.ivLeftIv = null;
    }
}
