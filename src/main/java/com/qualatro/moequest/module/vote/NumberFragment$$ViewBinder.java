/*
 * A ButterKnife binder that fills NumberFragment's mainText and startButton from the layout ids
 * textView and button, and clears both again on unbind.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class NumberFragment$$ViewBinder<T extends NumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mainText'");
    target.mainText = finder.<TextView>castView(view, R.id.textView, "field 'mainText'");
    view = finder.findRequiredView(source, R.id.button, "field 'startButton'");
    target.startButton = finder.<Button>castView(view, R.id.button, "field 'startButton'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once its view is released.
   */
  @Override public void unbind(T target) {
    target.mainText = null;
    target.startButton = null;
  }
}
