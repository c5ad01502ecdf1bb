package com.qualatro.moequest.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId, binds the views with ButterKnife,
 * then calls initViews and initToolBar.
 */
public abstract class RxBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Runs after binding, so the bound fields are filled when initViews runs.
        initViews(savedInstanceState);
        initToolBar();
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initToolBar();
}
