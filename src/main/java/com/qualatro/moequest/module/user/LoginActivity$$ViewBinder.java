/*
 * Copies the five LoginActivity views from the layout onto the activity's fields by id in bind,
 * and sets the same fields back to null in unbind. The activity must not use these fields after
 * unbind.
 */
package com.qualatro.moequest.module.user;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class LoginActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, and the quoted field name is what ButterKnife reports if the id
        // is absent. castView converts the found view to the type the activity field declares.
        target.telNumEt = finder.castView(finder.findRequiredView(source, R.id.tel_num_et, "field 'telNumEt'"), R.id.tel_num_et, "field 'telNumEt'");
        target.passwordEt = finder.castView(finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'"), R.id.password_et, "field 'passwordEt'");
        target.loginBtn = finder.castView(finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'"), R.id.login_btn, "field 'loginBtn'");
        target.registerBtn = finder.castView(finder.findRequiredView(source, R.id.btRegister, "field 'registerBtn'"), R.id.btRegister, "field 'registerBtn'");
        target.closeIv = finder.castView(finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'"), R.id.close_iv, "field 'closeIv'");
    }

    @Override
    public void unbind(T target) {
        target.telNumEt = null;
        target.passwordEt = null;
        target.loginBtn = null;
        target.registerBtn = null;
        target.closeIv = null;
    }
}
