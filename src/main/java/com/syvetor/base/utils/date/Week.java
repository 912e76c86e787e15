/*
 * Days of the week starting from Sunday, so ordinal 0 is SUNDAY and 6 is SATURDAY.
 */
package com.syvetor.base.utils.date;

public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
