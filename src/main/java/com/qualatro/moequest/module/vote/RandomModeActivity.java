/*
 * Hosts a single fragment: initViews places the instance from Nnframent.newInstance() into the
 * R.id.content container, and the toolbar hook does nothing.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.chouqian.R;

public class RandomModeActivity extends RxBaseActivity {
    @Override
    public void initViews(Bundle savedInstanceState) {

        Nnframent NnFragment = Nnframent.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, NnFragment).commit();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_mode;
    }

    @Override
    public void initToolBar() {

    }
}
