/*
 * Attaches NameFragment's main text, theme text and start button to their views by id, casting
 * each to the field's type; unbind clears the three fields to null. onResume and the click handler
 * use these fields, so bind must come first.
 */
package com.qualatro.moequest.module.vote;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class NameFragment$$ViewBinder<T extends NameFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mainText = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'mainText'"), R.id.textView, "field 'mainText'");
        target.random_theme_tv = finder.castView(finder.findRequiredView(source, R.id.random_theme_tv, "field 'random_theme_tv'"), R.id.random_theme_tv, "field 'random_theme_tv'");
        target.startButton = finder.castView(finder.findRequiredView(source, R.id.button, "field 'startButton'"), R.id.button, "field 'startButton'");
    }

    @Override
    public void unbind(T target)
    {
        target.mainText = null;
        target.random_theme_tv = null;
        target.startButton = null;
    }
}
