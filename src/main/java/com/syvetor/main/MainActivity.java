/*
 * Sets up the main screen. It shows the scheme extra in a text view, adds the game page fragment
 * once, and registers with EventBus for the activity's lifetime. The back key goes to the game
 * page first and reaches the default only when the page declines it. All four subscriber methods
 * run on the main thread.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppEvent;
import unnamed.GamePage;
import unnamed.MainActionEvent;
import unnamed.MainStateEvent;
import unnamed.RewardResultEvent;

/**
 * The main screen LaunchActivity leads to; the push's scheme comes with it as an extra. It holds the game page and
 * hands it the back key first. It takes the EventBus events MainSubscriberIndex lists while it lives (what it does
 * with them is not in the code: it logs each).
 */
public class MainActivity extends BaseActivity {
    /**
     * Log tag used by the subscriber methods.
     */
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Null when the extra is absent, which leaves the text view empty.
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView schemeView = findViewById(R.id.main_scheme);
        schemeView.setText(scheme);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // GamePage, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_game, new GamePage()).commit();
        }
        // Registered after the views are set up, so a delivered event finds them ready; EventBus
        // requires at least one @Subscribe method here, which the four below provide.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Whatever fragment sits in the game container; this can be null until the add transaction
        // has run.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.main_game);
        // Default back handling runs when the page is not a CocosBaseFragment or its onBackPressed
        // returns false; a page that returns true keeps the activity open.
        if (!(page instanceof CocosBaseFragment) || !((CocosBaseFragment) page).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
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
        // Logs the event's isResult() value.
        LogUtils.logWithTag(TAG, "reward result " + event.isResult());
    }
}
