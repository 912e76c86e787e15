/*
 * Holds a page's parsed button set and answers whether any of its buttons shows a red dot.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/** The title-bar buttons of a page, shown in a row or behind one "more" button (moreType). */
@Data
public class ActionBarButtonList {
    private boolean moreType;
    /**
     * Starts empty rather than null, so hasRedpoint works before any buttons are set.
     */
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean hasRedpoint() {
        // Stops at the first button with a dot; an empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
