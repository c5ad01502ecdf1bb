/*
 * Binds the six ModifyPwdActivity views by id onto the activity's fields in bind and nulls them in
 * unbind. The six views are the toolbar title, the back icon, the submit button and the three
 * password fields.
 */
package com.qualatro.moequest.module.user;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class ModifyPwdActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
        // The ivLeftIv id is cast to the ImageView that the activity declares for leftTv. The back
        // icon and the click listener are set on this view.
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
        target.submitBtn = finder.castView(finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'"), R.id.submit_btn, "field 'submitBtn'");
        target.oldPwdEt = finder.castView(finder.findRequiredView(source, R.id.old_pwd_et, "field 'oldPwdEt'"), R.id.old_pwd_et, "field 'oldPwdEt'");
        target.newPwdEt = finder.castView(finder.findRequiredView(source, R.id.new_pwd_et, "field 'newPwdEt'"), R.id.new_pwd_et, "field 'newPwdEt'");
        target.confirmPwdEt = finder.castView(finder.findRequiredView(source, R.id.confirm_pwd_et, "field 'confirmPwdEt'"), R.id.confirm_pwd_et, "field 'confirmPwdEt'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.leftTv = null;
        target.submitBtn = null;
        target.oldPwdEt = null;
        target.newPwdEt = null;
        target.confirmPwdEt = null;
    }
}
