/*
 * Hosts one CommonWebViewFragment built from this screen's extras, tells it when to start loading,
 * and offers it the back key first.
 */
package com.syvetor.web;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;

/** The app's common web screen: a CommonWebViewFragment given this screen's extras (its URL, title, withHead). */
public class CommonWebViewActivity extends BaseActivity {
    private CommonWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        // getExtras() may be null; the fragment then uses no URL, an empty title and withHead
        // true.
        fragment = CommonWebViewFragment.newInstance(getIntent().getExtras());
        // commitNow rather than commit, so the fragment is attached before onPostCreate calls into
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_fragment_container, fragment).commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragment.onSelected(); // the page loads once the fragment's view stands (after onStart)
    }

    @Override
    public void onBackPressed() {
        // The default, which finishes the screen, runs only when the page does not take the back
        // key.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
