/*
 * Serves as the process's Application. In onCreate it publishes itself, registers as the router's
 * AppCallback, adds the account and main service providers, and creates and starts
 * MainAppInitializer, in that order. Every setting getter returns a compile-time AppConfig
 * constant, except the two host getters, which read a system property on each call. Anything
 * started during onCreate can therefore already ask the router for settings and services.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.net.HostStore;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppCallback;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.vipgift.AppConfig;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.RouterManager;

/**
 * The app's Application: hands the business code itself and its build settings (AppCallback: the AppConfig values in
 * their order, the two ints as settings 10 and 42, the backend hosts as settings 45 and 46, which the host setting
 * vipgift.host points elsewhere when it is set at start), joins the account and main services to the router, then runs the
 * start-up work of MainAppInitializer.
 */
public class VipgiftApplication extends Application implements AppCallback {
    /**
     * Set at the start of onCreate and null before that, so code that runs earlier must not use
     * it.
     */
    public static VipgiftApplication vipgiftApplication;
    /**
     * Null until onCreate has created it.
     */
    private MainAppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that everything started later in onCreate can reach the instance.
        vipgiftApplication = this;
        // The callback is registered before the providers and the initializer, so anything they
        // start can already read the settings below.
        RouterManager.getInstance().setAppCallback(this);
        RouterManager.getInstance().addProvider(IAccountService.class, new AccountServiceImpl());
        RouterManager.getInstance().addProvider(IMainService.class, new MainServiceImpl());
        // Construction runs the base class's init; initSdk then runs as a separate step.
        applicationProxy = new MainAppInitializer(this);
        applicationProxy.initSdk();
    }

    /**
     * Returns null if called before onCreate.
     */
    public MainAppInitializer getApplicationProxy() {
        return applicationProxy;
    }

    @Override
    public Application getApplication() {
        // The live Application, the same object the router holds as its callback.
        return this;
    }

    @Override
    public int getSetting10() {
        // Setting 10 is the first of the two int settings; setting 42 is the other.
        return AppConfig.INT_CONFIG_1;
    }

    @Override
    public String getSetting11() {
        // Settings 11 to 41 map to STRING_CONFIG_1 to STRING_CONFIG_31, the index being the
        // setting number minus 10.
        return AppConfig.STRING_CONFIG_1;
    }

    @Override
    public String getSetting12() {
        return AppConfig.STRING_CONFIG_2;
    }

    @Override
    public String getSetting13() {
        return AppConfig.STRING_CONFIG_3;
    }

    @Override
    public String getSetting14() {
        return AppConfig.STRING_CONFIG_4;
    }

    @Override
    public String getSetting15() {
        return AppConfig.STRING_CONFIG_5;
    }

    @Override
    public String getSetting16() {
        return AppConfig.STRING_CONFIG_6;
    }

    @Override
    public String getSetting17() {
        return AppConfig.STRING_CONFIG_7;
    }

    @Override
    public String getSetting18() {
        return AppConfig.STRING_CONFIG_8;
    }

    @Override
    public String getSetting19() {
        return AppConfig.STRING_CONFIG_9;
    }

    @Override
    public String getSetting20() {
        return AppConfig.STRING_CONFIG_10;
    }

    @Override
    public String getSetting21() {
        return AppConfig.STRING_CONFIG_11;
    }

    @Override
    public String getSetting22() {
        return AppConfig.STRING_CONFIG_12;
    }

    @Override
    public String getSetting23() {
        return AppConfig.STRING_CONFIG_13;
    }

    @Override
    public String getSetting24() {
        return AppConfig.STRING_CONFIG_14;
    }

    @Override
    public String getSetting25() {
        // For example, setting 25 minus 10 gives STRING_CONFIG_15.
        return AppConfig.STRING_CONFIG_15;
    }

    @Override
    public String getSetting26() {
        return AppConfig.STRING_CONFIG_16;
    }

    @Override
    public String getSetting27() {
        return AppConfig.STRING_CONFIG_17;
    }

    @Override
    public String getSetting28() {
        return AppConfig.STRING_CONFIG_18;
    }

    @Override
    public String getSetting29() {
        return AppConfig.STRING_CONFIG_19;
    }

    @Override
    public String getSetting30() {
        return AppConfig.STRING_CONFIG_20;
    }

    @Override
    public String getSetting31() {
        // Setting 31 minus 10 gives STRING_CONFIG_21, on the same rule.
        return AppConfig.STRING_CONFIG_21;
    }

    @Override
    public String getSetting32() {
        return AppConfig.STRING_CONFIG_22;
    }

    @Override
    public String getSetting33() {
        return AppConfig.STRING_CONFIG_23;
    }

    @Override
    public String getSetting34() {
        return AppConfig.STRING_CONFIG_24;
    }

    @Override
    public String getSetting35() {
        return AppConfig.STRING_CONFIG_25;
    }

    @Override
    public String getSetting36() {
        return AppConfig.STRING_CONFIG_26;
    }

    @Override
    public String getSetting37() {
        return AppConfig.STRING_CONFIG_27;
    }

    @Override
    public String getSetting38() {
        return AppConfig.STRING_CONFIG_28;
    }

    @Override
    public String getSetting39() {
        return AppConfig.STRING_CONFIG_29;
    }

    @Override
    public String getSetting40() {
        return AppConfig.STRING_CONFIG_30;
    }

    @Override
    public String getSetting41() {
        // Setting 41 is the last on the minus-10 rule: STRING_CONFIG_31.
        return AppConfig.STRING_CONFIG_31;
    }

    @Override
    public int getSetting42() {
        // The second int breaks the run, so from setting 43 on the string index is the setting
        // number minus 11.
        return AppConfig.INT_CONFIG_2;
    }

    @Override
    public String getSetting43() {
        // Setting 43 minus 11 gives STRING_CONFIG_32.
        return AppConfig.STRING_CONFIG_32;
    }

    @Override
    public String getSetting44() {
        return AppConfig.STRING_CONFIG_33;
    }

    @Override
    public String getSetting45() {
        // Read on every call rather than cached, so changing the host property changes the host
        // returned from then on; when the property is unset, the built-in server host is returned.
        return System.getProperty(HostStore.HOST_PROPERTY, AppConfig.SERVER_HOST);
    }

    @Override
    public String getSetting46() {
        // Falls back to the second server host but reads the same property as getSetting45, so
        // while it is set both settings return the same value.
        return System.getProperty(HostStore.HOST_PROPERTY, AppConfig.SECOND_SERVER_HOST);
    }

    @Override
    public String getSetting47() {
        // Settings 47 to 61 follow the minus-11 rule, giving STRING_CONFIG_36 to STRING_CONFIG_50.
        return AppConfig.STRING_CONFIG_36;
    }

    @Override
    public String getSetting48() {
        return AppConfig.STRING_CONFIG_37;
    }

    @Override
    public String getSetting49() {
        return AppConfig.STRING_CONFIG_38;
    }

    @Override
    public String getSetting50() {
        return AppConfig.STRING_CONFIG_39;
    }

    @Override
    public String getSetting51() {
        return AppConfig.STRING_CONFIG_40;
    }

    @Override
    public String getSetting52() {
        return AppConfig.STRING_CONFIG_41;
    }

    @Override
    public String getSetting53() {
        // Setting 53 minus 11 gives STRING_CONFIG_42.
        return AppConfig.STRING_CONFIG_42;
    }

    @Override
    public String getSetting54() {
        return AppConfig.STRING_CONFIG_43;
    }

    @Override
    public String getSetting55() {
        return AppConfig.STRING_CONFIG_44;
    }

    @Override
    public String getSetting56() {
        return AppConfig.STRING_CONFIG_45;
    }

    @Override
    public String getSetting57() {
        return AppConfig.STRING_CONFIG_46;
    }

    @Override
    public String getSetting58() {
        return AppConfig.STRING_CONFIG_47;
    }

    @Override
    public String getSetting59() {
        return AppConfig.STRING_CONFIG_48;
    }

    @Override
    public String getSetting60() {
        return AppConfig.STRING_CONFIG_49;
    }

    @Override
    public String getSetting61() {
        // The last setting, 61, minus 11 gives STRING_CONFIG_50.
        return AppConfig.STRING_CONFIG_50;
    }
}
