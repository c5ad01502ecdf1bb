/*
 * Copies views from a layout source into the fields of a DiceActivity, and clears them again. bind
 * looks up each view by its resource id and casts it to the type of its field. It passes a field
 * description that ButterKnife uses in its error if a required view is absent. unbind sets the
 * same twelve fields back to null, so the activity keeps no view references after release. bind
 * must run before any code reads these fields.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class DiceActivity$$ViewBinder<T extends com.qualatro.moequest.module.vote.DiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is assigned to its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ivRightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.dice_button, "field 'diceBtn'");
    target.diceBtn = finder.castView(view, R.id.dice_button, "field 'diceBtn'");
    view = finder.findRequiredView(source, R.id.dice_iv0, "field 'dice_iv0'");
    target.dice_iv0 = finder.castView(view, R.id.dice_iv0, "field 'dice_iv0'");
    view = finder.findRequiredView(source, R.id.dice_iv1, "field 'dice_iv1'");
    target.dice_iv1 = finder.castView(view, R.id.dice_iv1, "field 'dice_iv1'");
    view = finder.findRequiredView(source, R.id.dice_iv2, "field 'dice_iv2'");
    target.dice_iv2 = finder.castView(view, R.id.dice_iv2, "field 'dice_iv2'");
    view = finder.findRequiredView(source, R.id.dice_iv3, "field 'dice_iv3'");
    target.dice_iv3 = finder.castView(view, R.id.dice_iv3, "field 'dice_iv3'");
    view = finder.findRequiredView(source, R.id.dice_iv4, "field 'dice_iv4'");
    target.dice_iv4 = finder.castView(view, R.id.dice_iv4, "field 'dice_iv4'");
    view = finder.findRequiredView(source, R.id.dice_iv5, "field 'dice_iv5'");
    target.dice_iv5 = finder.castView(view, R.id.dice_iv5, "field 'dice_iv5'");
    view = finder.findRequiredView(source, R.id.dice1_ll, "field 'dice1_ll'");
    target.dice1_ll = finder.castView(view, R.id.dice1_ll, "field 'dice1_ll'");
    // The ad container is bound like the other views, so it must exist in the layout even when no
    // banner is loaded.
    view = finder.findRequiredView(source, R.id.express_container, "field 'mExpressContainer'");
    target.mExpressContainer = finder.castView(view, R.id.express_container, "field 'mExpressContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, in the same order; a field added to bind needs
    // a matching line here.
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.diceBtn = null;
    target.dice_iv0 = null;
    target.dice_iv1 = null;
    target.dice_iv2 = null;
    target.dice_iv3 = null;
    target.dice_iv4 = null;
    target.dice_iv5 = null;
    target.dice1_ll = null;
    target.mExpressContainer = null;
  }
}
