/*
 * Connects the four views of SendMessageActivity to its fields and clears them again. bind looks
 * up each view by id in the given source, casts it to the field's type and stores it in the
 * target. unbind sets the same four fields back to null.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, and the quoted text names the field in
		// that error.
		view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
		target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
		view = finder.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt'");
		target.feedbackEt = finder.castView(view, R.id.feedback_et, "field 'feedbackEt'");
		view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
		target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
	}

	@Override public void unbind(T target) {
		target.titleTv = null;
		target.leftTv = null;
		target.feedbackEt = null;
		target.submitBtn = null;
	}
}
