/*
 * Binds and releases the two views AppSplashActivity uses. bind looks up R.id.splash_image and
 * R.id.splash_container in the source and casts them into mSplashImage and adLayout, failing with
 * the quoted field name if either is missing. unbind sets both fields back to null.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class AppSplashActivity$$ViewBinder<T extends AppSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'mSplashImage'");
    target.mSplashImage = finder.castView(view, R.id.splash_image, "field 'mSplashImage'");
    view = finder.findRequiredView(source, R.id.splash_container, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.splash_container, "field 'adLayout'");
  }

  @Override public void unbind(T target) {
    target.mSplashImage = null;
    target.adLayout = null;
  }
}
