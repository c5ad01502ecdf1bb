/*
 * Fills each view field of the activity by finding a required view by its resource id in the
 * source and casting it to the field's type, and unbind clears the same fields. bind has to run
 * before the activity reads any of these fields, and unbind drops the view references once the
 * screen no longer needs them.
 */
package com.qualatro.moequest.module.commonality;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

/**
 * The type bound lets one binder fill the activity or any subclass of it, because it only writes
 * the eleven fields the activity declares.
 */
public class ChouqianActivity$$ViewBinder<T extends ChouqianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted field description when the layout has no view
        // with this id, so a missing view shows up at bind time instead of as a null later in
        // initViews.
        target.titleTv = finder.castView(finder.findRequiredView(
                source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv,
                "field 'titleTv'");

        target.rightTv = finder.castView(finder.findRequiredView(
                source, R.id.ivRightTv, "field 'rightTv'"), R.id.ivRightTv,
                "field 'rightTv'");

        target.chouqianll0 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll0, "field 'chouqianll0'"), R.id.chouqian_ll0,
                "field 'chouqianll0'");

        target.chouqianll1 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll1, "field 'chouqianll1'"), R.id.chouqian_ll1,
                "field 'chouqianll1'");

        target.chouqianll2 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll2, "field 'chouqianll2'"), R.id.chouqian_ll2,
                "field 'chouqianll2'");

        target.chouqianll3 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll3, "field 'chouqianll3'"), R.id.chouqian_ll3,
                "field 'chouqianll3'");

        target.chouqianll4 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll4, "field 'chouqianll4'"), R.id.chouqian_ll4,
                "field 'chouqianll4'");

        target.chouqianll5 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll5, "field 'chouqianll5'"), R.id.chouqian_ll5,
                "field 'chouqianll5'");

        target.chouqianll6 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll6, "field 'chouqianll6'"), R.id.chouqian_ll6,
                "field 'chouqianll6'");

        target.chouqianll7 = finder.castView(finder.findRequiredView(
                source, R.id.chouqian_ll7, "field 'chouqianll7'"), R.id.chouqian_ll7,
                "field 'chouqianll7'");

        target.ivRightIv = finder.castView(finder.findRequiredView(
                source, R.id.ivRightIv, "field 'ivRightIv'"), R.id.ivRightIv,
                "field 'ivRightIv'");

    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is set to null here, and the two lists have to stay in
        // step; a field added to bind but not to this list would keep its view reachable after
        // unbind.
        target.titleTv = null;
        target.rightTv = null;
        target.chouqianll0 = null;
        target.chouqianll1 = null;
        target.chouqianll2 = null;
        target.chouqianll3 = null;
        target.chouqianll4 = null;
        target.chouqianll5 = null;
        target.chouqianll6 = null;
        target.chouqianll7 = null;
        target.ivRightIv = null;

    }
}
