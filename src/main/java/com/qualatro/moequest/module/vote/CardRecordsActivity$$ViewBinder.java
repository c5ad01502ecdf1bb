/*
 * Connects the title, back arrow, right-hand text and record list of CardRecordsActivity to its
 * fields. bind looks up each one by id in the source, casts it to the field type and stores it in
 * the target. unbind nulls all four fields.
 */
package com.qualatro.moequest.module.vote;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class CardRecordsActivity$$ViewBinder<T extends CardRecordsActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
		target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
		view = finder.findRequiredView(source, R.id.ivRightTv, "field 'ivRightTv'");
		target.ivRightTv = finder.castView(view, R.id.ivRightTv, "field 'ivRightTv'");
		// The list's id is recordslist; findRequiredView fails with the quoted field name when it
		// is absent.
		view = finder.findRequiredView(source, R.id.recordslist, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recordslist, "field 'mRecyclerView'");
	}

	@Override public void unbind(T target) {
		target.titleTv = null;
		target.leftTv = null;
		target.ivRightTv = null;
		target.mRecyclerView = null;
	}
}
