/*
 * Holds one button as parsed from the page's JSON; Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.syvetor.business.web.actionbarbutton.data;

import lombok.Data;

/** One title-bar button a page asks for: icon (type 0), text (1) or both, an optional red dot, and the script a click runs. */
@Data
public class ActionBarButtonBean {
    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        // Clearing only turns the dot off; only the generated setter can turn it back on.
        redPoint = false;
    }
}
