/*
 * Copies the title text, the back icon and the count input from a layout source into a
 * DiceSettingActivity, casting each by its resource id; unbind nulls the same three fields. bind
 * must run before the fields are read.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class DiceSettingActivity$$ViewBinder<T extends com.qualatro.moequest.module.vote.DiceSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.dicenum_value_et, "field 'dicenum_value_et'");
    target.dicenum_value_et = finder.castView(view, R.id.dicenum_value_et, "field 'dicenum_value_et'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.titleTv = null;
    target.leftTv = null;
    target.dicenum_value_et = null;
  }
}
