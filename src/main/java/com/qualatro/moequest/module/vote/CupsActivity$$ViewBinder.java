/*
 * Connects CupsActivity's five view fields to its layout and clears them on unbind. bind finds
 * each view by resource id as a required view, so a missing id fails with the quoted field name in
 * the message. It then casts the view to the field's declared type, so those types must match the
 * views the activity reads in initViews.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class CupsActivity$$ViewBinder<T extends CupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.install_tv1, "field 'install_tv1'");
    target.install_tv1 = finder.castView(view, R.id.install_tv1, "field 'install_tv1'");
    view = finder.findRequiredView(source, R.id.install_tv2, "field 'install_tv2'");
    target.install_tv2 = finder.castView(view, R.id.install_tv2, "field 'install_tv2'");
    view = finder.findRequiredView(source, R.id.install_tv3, "field 'install_tv3'");
    target.install_tv3 = finder.castView(view, R.id.install_tv3, "field 'install_tv3'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
  }

  /**
   * Nulls exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.install_tv1 = null;
    target.install_tv2 = null;
    target.install_tv3 = null;
    target.leftTv = null;
    target.titleTv = null;
  }
}
