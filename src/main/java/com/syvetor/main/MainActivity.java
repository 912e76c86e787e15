package com.syvetor.main;

import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppEvent;
import unnamed.MainActionEvent;
import unnamed.MainStateEvent;
import unnamed.RewardResultEvent;

/**
 * The main screen LaunchActivity leads to; the push's scheme comes with it as an extra. It takes the EventBus events
 * MainSubscriberIndex lists while it lives (what it does with them is not in the code: it logs each).
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView schemeView = findViewById(R.id.main_scheme);
        schemeView.setText(scheme);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainAction(MainActionEvent event) {
        LogUtils.logWithTag(TAG, "main action");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainState(MainStateEvent event) {
        LogUtils.logWithTag(TAG, "main state");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(AppEvent event) {
        LogUtils.logWithTag(TAG, "app event");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardResult(RewardResultEvent event) {
        LogUtils.logWithTag(TAG, "reward result " + event.isResult());
    }
}
