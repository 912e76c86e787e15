/*
 * Shows a list of button texts in a focusable popup that sizes itself to its content. Each row
 * keeps its own index, so a click dismisses the popup and reports that index. The rows are rebuilt
 * on every setButtons call and dropped by release.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/** The drop-down list behind a "more" title-bar button: one row per button, a click closes it and tells the callback. */
public class ActionBarButtonWindow extends PopupWindow {
    private final LinearLayout list;

    public ActionBarButtonWindow(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input while it is shown.
        setFocusable(true);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonCallback callback) {
        // Old rows are cleared first, so calling again replaces the list rather than adding to it.
        list.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            // Copied into a final local so each click handler reports its own row; the third row,
            // for example, reports 2.
            final int index = i;
            TextView row = new TextView(list.getContext());
            row.setText(buttons.get(i).getText());
            // Padding values are pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                // Dismissed before the callback runs, so the callback can open another window or
                // screen without this popup still showing.
                dismiss();
                callback.onButtonClicked(index);
            });
            list.addView(row);
        }
    }

    public void release() {
        // Dismisses the popup and drops the rows, which releases their click handlers and the
        // callback they hold.
        dismiss();
        list.removeAllViews();
    }
}
