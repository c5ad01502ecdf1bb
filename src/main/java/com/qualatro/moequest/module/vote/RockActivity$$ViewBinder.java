/*
 * Looks up each view that RockActivity needs by its id, casts it to the field's type and stores it
 * in the matching field of the target. unbind sets the same five fields back to null so the
 * activity drops its view references. bind must run before the activity reads any of these fields.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.chouqian.R;

public class RockActivity$$ViewBinder<T extends RockActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder,T target,Object source){
        View view;
        // The description string names the field in the error ButterKnife raises when a required
        // view is absent from the layout.
        view = finder.findRequiredView(source,R.id.tool_title_tv,"field \'titleTv\'");
        target.titleTv = finder.castView(view,R.id.tool_title_tv,"field \'titleTv\'");
        view = finder.findRequiredView(source,R.id.ivLeftIv,"field \'leftTv\'");
        target.leftTv = finder.castView(view,R.id.ivLeftIv,"field \'leftTv\'");
        view = finder.findRequiredView(source,R.id.rock_button,"field \'rockBtn\'");
        target.rockBtn = finder.castView(view,R.id.rock_button,"field \'rockBtn\'");
        view = finder.findRequiredView(source,R.id.rock_iv,"field \'rock_iv\'");
        target.rock_iv = finder.castView(view,R.id.rock_iv,"field \'rock_iv\'");
        view = finder.findRequiredView(source,R.id.express_container,"field \'mExpressContainer\'");
        target.mExpressContainer = finder.castView(view,R.id.express_container,"field \'mExpressContainer\'");
    }

    public void unbind(T target){
        target.titleTv = null;
        target.leftTv = null;
        target.rockBtn = null;
        target.rock_iv = null;
        target.mExpressContainer = null;
    }
}
