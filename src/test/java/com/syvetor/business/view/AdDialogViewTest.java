/*
 * Binds AdDialogView to beans parsed from JSON with fastjson and checks the views it shows, the
 * countdown before closing and the text it hands back on a click. The instance initializer runs
 * before each test, so every test gets a fresh router callback and a new view in a new activity.
 * The clicked list collects the texts the view passes back.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.router.app.AppCallback;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RouterManager;

/** The ad dialog a page shows: its texts from the page's JSON, the clicked button's text back to the page. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {
    private final List<String> clicked = new ArrayList<>();
    private final AdDialogView view;

    {
        // Every call on this proxy returns the Robolectric application, whatever method is
        // invoked.
        RouterManager.getInstance().setAppCallback((AppCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppCallback.class}, (proxy, method, args) -> RuntimeEnvironment.getApplication()));
        view = new AdDialogView(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void show(String json) {
        view.bind(JSON.parseObject(json, AdDialogBean.class), clicked::add);
    }

    @Test
    public void showsThePagesDialogAndReportsTheClickedButton() {
        show("{\"title\":\"Bonus\",\"btnTopText\":\"Double it\",\"canClose\":1}");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Bonus", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // With no second button text in the JSON, the sub button stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.tv_subbtn).getVisibility());
        view.findViewById(R.id.tv_btn).performClick();
        // A click hands back the top button's text, not an id.
        assertEquals("Double it", clicked.get(0));
        view.findViewById(R.id.view_close).performClick();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void closesOnlyAfterTheCountdown() {
        show("{\"canClose\":1,\"delayCloseSecond\":2}");
        // During the 2 s countdown tryDismiss has no effect and the close control stays hidden.
        view.tryDismiss();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.view_close).getVisibility());
        // Idling the looper for 2 s runs the countdown's posted steps, after which the close
        // control shows and dismissing works.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_close).getVisibility());
        view.tryDismiss();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aDialogWithAnAdPositionShowsTheBannerAfterOneWithout() {
        // The first bind has an empty position, so the second bind must turn the banner on instead
        // of keeping the state left by the first.
        show("{\"adPosition\":\"\"}");
        show("{\"adPosition\":\"p1\"}");
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_banner_container).getVisibility());
    }
}
