/*
 * onCreate runs BaseActivity's setup first, then sets layoutResID() as the content view, and only
 * then calls initView(). By that point the views can be found and the injected fields are already
 * filled.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

/** An activity whose page is the layout layoutResID() names, set up by initView() once it is shown. */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        initView();
    }

    protected abstract int layoutResID();

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();
}
