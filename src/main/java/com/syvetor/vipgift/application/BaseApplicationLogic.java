/*
 * Keeps the Application for subclasses and runs init with it during construction; initSdk is left
 * for the subclass to fill in.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.BaseApplicationHolder;

/** The Application's start-up work, run by VipgiftApplication through its proxy: initSdk(). */
public abstract class BaseApplicationLogic extends BaseApplicationHolder {
    protected final Application application;

    public BaseApplicationLogic(Application application) {
        this.application = application;
        // Runs inside this constructor, so the subclass's own field initializers have not run yet
        // when init executes.
        init(application);
    }

    public abstract void initSdk();
}
