/*
 * Binds the views of GroupActivity's layout to its annotated fields and clears them again. bind
 * looks up each id in the source, casts the view to the field's type and stores it. unbind sets
 * the same seven fields back to null, so it belongs after bind, and the activity should not use
 * these fields after it.
 */
package com.qualatro.moequest.module.vote;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops the bind with the quoted field description when an id is absent, so
    // every id used here has to exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ivRightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.button, "field 'startBtn'");
    target.startBtn = finder.castView(view, R.id.button, "field 'startBtn'");
    view = finder.findRequiredView(source, R.id.grouplist, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.grouplist, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.grouptitle, "field 'grouptitleTv'");
    target.grouptitleTv = finder.castView(view, R.id.grouptitle, "field 'grouptitleTv'");
    view = finder.findRequiredView(source, R.id.textView, "field 'mainText'");
    target.mainText = finder.castView(view, R.id.textView, "field 'mainText'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.startBtn = null;
    target.mRecyclerView = null;
    target.grouptitleTv = null;
    target.mainText = null;
  }
}
