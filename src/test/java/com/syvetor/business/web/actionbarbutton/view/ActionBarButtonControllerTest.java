/*
 * Builds title-bar buttons from JSON lists through ActionBarButtonController into a plain
 * LinearLayout. The results are read through Robolectric shadows of the web view and the popup
 * window. Each test makes its own activity, web view and container, so nothing carries over
 * between tests.
 */
package com.syvetor.business.web.actionbarbutton.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's title-bar buttons: each shows its text and red dot, and a click runs its script in the page. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonControllerTest {

    @Test
    public void aClickRunsTheButtonsScriptInThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        LinearLayout group = new LinearLayout(activity);
        // In this entry the shown text comes from src, and redPoint turns on the dot.
        ActionBarButtonList list = JSON.parseObject(
                "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"openRules()\",\"redPoint\":true}]}",
                ActionBarButtonList.class);
        new ActionBarButtonController(activity).bind(list, group, webView);

        View button = group.getChildAt(0);
        assertEquals("Rules", ((TextView) button.findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, button.findViewById(R.id.redpoint).getVisibility());
        // A click evaluates the button's script in the web view and then makes the dot INVISIBLE,
        // so it keeps its space.
        button.performClick();
        assertEquals("openRules()", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, button.findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void aNewMoreListShowsItsOwnButtonsInTheDropdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        LinearLayout group = new LinearLayout(activity);
        // The container is attached to the activity's window, which the dropdown popup anchored to
        // it needs.
        activity.setContentView(group);
        ActionBarButtonController controller = new ActionBarButtonController(activity);
        controller.bind(JSON.parseObject("{\"moreType\":true,\"buttons\":[{\"text\":\"Old\",\"javascript\":\"old()\"}]}",
                ActionBarButtonList.class), group, webView);
        // A second moreType bind replaces the first list, so the dropdown must list "New" and not
        // the button from the first bind.
        controller.bind(JSON.parseObject("{\"moreType\":true,\"buttons\":[{\"text\":\"New\",\"javascript\":\"fresh()\"}]}",
                ActionBarButtonList.class), group, webView);
        // The first child opens the dropdown, and the row read is the first one in the latest
        // popup.
        group.getChildAt(0).performClick();
        TextView row = (TextView) ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
        assertEquals("New", row.getText().toString());
    }
}
