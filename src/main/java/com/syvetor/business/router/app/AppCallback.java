/*
 * The host app implements this so business code can reach the Application and numbered settings
 * without depending on the app module. Each getter returns one value: two are ints and the rest
 * are Strings.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/** What the app hands the business code: the Application and its build settings (AppSettings reads them). */
public interface AppCallback {
    /**
     * The Application serves as a process-wide Context when no Activity is at hand.
     */
    Application getApplication();

    /**
     * One of the two int settings; the other is getSetting42.
     */
    int getSetting10();

    String getSetting11();

    String getSetting12();

    String getSetting13();

    String getSetting14();

    String getSetting15();

    String getSetting16();

    String getSetting17();

    String getSetting18();

    String getSetting19();

    String getSetting20();

    String getSetting21();

    String getSetting22();

    String getSetting23();

    String getSetting24();

    String getSetting25();

    String getSetting26();

    String getSetting27();

    String getSetting28();

    String getSetting29();

    String getSetting30();

    String getSetting31();

    String getSetting32();

    String getSetting33();

    String getSetting34();

    String getSetting35();

    String getSetting36();

    String getSetting37();

    String getSetting38();

    String getSetting39();

    String getSetting40();

    String getSetting41();

    /**
     * An int, like getSetting10; every other setting is a String.
     */
    int getSetting42();

    String getSetting43();

    String getSetting44();

    String getSetting45();

    String getSetting46();

    String getSetting47();

    String getSetting48();

    String getSetting49();

    String getSetting50();

    String getSetting51();

    String getSetting52();

    String getSetting53();

    String getSetting54();

    String getSetting55();

    String getSetting56();

    String getSetting57();

    String getSetting58();

    String getSetting59();

    String getSetting60();

    String getSetting61();
}
