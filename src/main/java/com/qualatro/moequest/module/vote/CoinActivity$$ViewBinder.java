/*
 * Connects CoinActivity's four view fields to its layout and releases them again. bind finds each
 * view by resource id as a required view, so a missing id fails with the quoted field name in the
 * error. It then casts the view to the field's declared type, so the fields must be non-private
 * and match the layout's view types.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class CoinActivity$$ViewBinder<T extends CoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'result_tv'");
    target.result_tv = finder.castView(view, R.id.result_tv, "field 'result_tv'");
    view = finder.findRequiredView(source, R.id.express_container, "field 'mExpressContainer'");
    target.mExpressContainer = finder.castView(view, R.id.express_container, "field 'mExpressContainer'");
  }

  /**
   * Nulls the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.result_tv = null;
    target.mExpressContainer = null;
  }
}
