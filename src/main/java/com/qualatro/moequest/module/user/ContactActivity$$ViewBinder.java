/*
 * Butter Knife view binder for ContactActivity. bind finds each of seven views by id in the source
 * and assigns it to the matching activity field, and unbind sets those same fields back to null.
 * Because findRequiredView fails when an id is absent, the layout must contain all seven ids.
 * castView converts each view to its field's declared type.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class ContactActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each view is found and then cast before the
    // next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.score_ll, "field 'score_ll'");
    target.score_ll = finder.castView(view, R.id.score_ll, "field 'score_ll'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.score_tv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.love_tv, "field 'loveTv'");
    target.loveTv = finder.castView(view, R.id.love_tv, "field 'loveTv'");
    view = finder.findRequiredView(source, R.id.cup_tv, "field 'cupTv'");
    target.cupTv = finder.castView(view, R.id.cup_tv, "field 'cupTv'");
  }

  /**
   * Clears exactly the seven fields that bind set, so the activity stops holding references to its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.contentTv = null;
    target.titleTv = null;
    target.leftTv = null;
    target.score_ll = null;
    target.scoreTv = null;
    target.loveTv = null;
    target.cupTv = null;
  }
}
