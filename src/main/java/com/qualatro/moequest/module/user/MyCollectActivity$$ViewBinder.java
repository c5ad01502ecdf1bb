/*
 * Binds the five MyCollectActivity views by id onto the activity's fields, converting each one
 * with castView. unbind sets all five back to null. The five views are the swipe-refresh
 * container, the list, the toolbar title, the back icon and the empty-data text.
 */
package com.qualatro.moequest.module.user;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class MyCollectActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
        target.noDataTv = finder.castView(finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'"), R.id.no_data_tv, "field 'noDataTv'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.titleTv = null;
        target.leftTv = null;
        target.noDataTv = null;
    }
}
