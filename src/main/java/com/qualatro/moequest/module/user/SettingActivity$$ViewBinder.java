/*
 * Connects the six views of SettingActivity (title, back arrow, three option rows and the submit
 * button) to its fields. bind finds each one by id in the source, casts it to the field's declared
 * type and assigns it to the target. unbind nulls the same six fields so the target no longer
 * refers to those views.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout without one of these ids makes bind fail with the
		// quoted field name.
		view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
		target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
		view = finder.findRequiredView(source, R.id.modify_pwd_ll, "field 'modifyPwdLL'");
		target.modifyPwdLL = finder.castView(view, R.id.modify_pwd_ll, "field 'modifyPwdLL'");
		view = finder.findRequiredView(source, R.id.update_ll, "field 'updateLL'");
		target.updateLL = finder.castView(view, R.id.update_ll, "field 'updateLL'");
		view = finder.findRequiredView(source, R.id.about_ll, "field 'aboutLL'");
		target.aboutLL = finder.castView(view, R.id.about_ll, "field 'aboutLL'");
		view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
		target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
	}

	@Override public void unbind(T target) {
		target.titleTv = null;
		target.leftTv = null;
		target.modifyPwdLL = null;
		target.updateLL = null;
		target.aboutLL = null;
		target.submitBtn = null;
	}
}
