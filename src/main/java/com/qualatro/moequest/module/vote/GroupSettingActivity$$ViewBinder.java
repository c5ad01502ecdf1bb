/*
 * Binds GroupSettingActivity's eight view fields to the views with matching ids and clears them
 * again. bind looks up each id under source, casts the view to the field's type and stores it on
 * target, so it has to run before the activity uses any of these fields. unbind sets the same
 * eight fields back to null, after which they can no longer be used.
 */
package com.qualatro.moequest.module.vote;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class GroupSettingActivity$$ViewBinder<T extends GroupSettingActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the given field description when the id is absent, rather
        // than leaving the field null.
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
        target.addBtn = finder.castView(finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
        target.addMoreBtn = finder.castView(finder.findRequiredView(source, R.id.add_more_btn, "field 'addMoreBtn'"), R.id.add_more_btn, "field 'addMoreBtn'");
        target.ivRightTv = finder.castView(finder.findRequiredView(source, R.id.ivRightTv, "field 'ivRightTv'"), R.id.ivRightTv, "field 'ivRightTv'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.groupsetlist, "field 'listView'"), R.id.groupsetlist, "field 'listView'");
        target.groupname_value_et = finder.castView(finder.findRequiredView(source, R.id.groupname_value_et, "field 'groupname_value_et'"), R.id.groupname_value_et, "field 'groupname_value_et'");
        target.groupnum_value_et = finder.castView(finder.findRequiredView(source, R.id.groupnum_value_et, "field 'groupnum_value_et'"), R.id.groupnum_value_et, "field 'groupnum_value_et'");
    }

    @Override
    public void unbind(T target)
    {
        target.titleTv = null;
        target.leftTv = null;
        target.addBtn = null;
        target.addMoreBtn = null;
        target.ivRightTv = null;
        target.listView = null;
        target.groupname_value_et = null;
        target.groupnum_value_et = null;
    }
}
