/*
 * Checks how CommonCoveredActionBar applies the page's JSON config. One value shows the bar with a
 * title and fades it in with scrolling. Another hides it and reports a height of 0. Each callback
 * call is logged into heard in the order it came.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.router.app.AppCallback;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RouterManager;

/** The page's JSON drives the title bar (its keys are hidden strings, read here as ""). */
@RunWith(RobolectricTestRunner.class)
public class CommonCoveredActionBarTest {
    /**
     * Log of the bar's callbacks as "visibility n", "dark b" and "hidden h" strings, so a test can
     * check which came first or last.
     */
    private final List<String> heard = new ArrayList<>();
    private final CommonCoveredActionBar bar;

    {
        // Set before the bar is built, so the constructor can reach the Application through the
        // callback.
        RouterManager.getInstance().setAppCallback((AppCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppCallback.class}, (proxy, method, args) -> RuntimeEnvironment.getApplication()));
        bar = new CommonCoveredActionBar(Robolectric.buildActivity(Activity.class).setup().get());
        bar.bindTitleAndCallback("", new CommonCoveredActionBar.ActionBarCallback() {
            @Override
            public void onBarVisibilityChanged(int visibility) {
                heard.add("visibility " + visibility);
            }

            @Override
            public void onStatusBarDarkChanged(boolean darkMode) {
                heard.add("dark " + darkMode);
            }

            @Override
            public void onBarHidden(int height) {
                heard.add("hidden " + height);
            }
        });
    }

    @Test
    public void showsTheBarAndFadesItInOnScroll() throws Exception {
        // The JSON has a single "" entry, so every key the bar reads gets 1. That is why the title
        // below shows "1".
        bar.applyConfig(new JSONObject().put("", 1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        // A 150 px scroll gives alpha 0.75, and the last status-bar callback asks for a light bar
        // (dark false).
        bar.onScroll(150);
        assertEquals(0.75f, bar.getAlpha(), 0.001f);
        assertEquals("dark false", heard.get(heard.size() - 1));
    }

    @Test
    public void hidesTheBarWhenThePageSaysSo() throws Exception {
        // With 2 in every field, the bar goes GONE, and the first callback it makes is onBarHidden
        // with height 0.
        bar.applyConfig(new JSONObject().put("", 2));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("hidden 0", heard.get(0));
    }
}
