/*
 * Connects the four option rows, the title and the back arrow of ChouqianAboutActivity to its
 * fields. bind finds each view by id in the source, casts it to the declared field type and
 * assigns it to the target, failing with the quoted field name when an id is missing. unbind sets
 * the same six fields back to null.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class ChouqianAboutActivity$$ViewBinder<T extends ChouqianAboutActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The rows bind first and the toolbar views last; the order has no effect, since each
		// lookup stands alone.
		view = finder.findRequiredView(source, R.id.xy_ll, "field 'xyll'");
		target.xyll = finder.castView(view, R.id.xy_ll, "field 'xyll'");
		view = finder.findRequiredView(source, R.id.zc_ll, "field 'zcll'");
		target.zcll = finder.castView(view, R.id.zc_ll, "field 'zcll'");
		view = finder.findRequiredView(source, R.id.update_ll, "field 'updatell'");
		target.updatell = finder.castView(view, R.id.update_ll, "field 'updatell'");
		view = finder.findRequiredView(source, R.id.about_ll, "field 'aboutll'");
		target.aboutll = finder.castView(view, R.id.about_ll, "field 'aboutll'");
		view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
		target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
	}

	@Override public void unbind(T target) {
		target.xyll = null;
		target.zcll = null;
		target.updatell = null;
		target.aboutll = null;
		target.titleTv = null;
		target.leftTv = null;
	}
}
