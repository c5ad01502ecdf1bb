/*
 * Binds the title text, back image and records list of GroupRecordsActivity's layout to its
 * fields, each through findRequiredView so a missing id stops the bind; unbind clears all three so
 * the views are no longer held.
 */
package com.qualatro.moequest.module.vote;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class GroupRecordsActivity$$ViewBinder<T extends GroupRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.recordslist, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recordslist, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mRecyclerView = null;
  }
}
