/*
 * Every activity of the app runs this onCreate in a fixed order: the superclass first, then the
 * optional translucent status flag, then the reflective field injection. Subclasses must therefore
 * read injected fields only after calling super.onCreate.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The app's activities' base: fills the fields the router's generated X$$ARouter$$Autowired sets from the intent,
 * and lays the page under a translucent status bar when isNeedTranslateBar().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        injectAutowired();
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }

    // what the router's inject(this) does: the class generated beside the activity sets its fields
    private void injectAutowired() {
        try {
            // A missing generated class means the activity has no injected fields and is skipped.
            // Any other reflection failure is rethrown unchecked, so it shows up when the page is
            // created.
            Class<?> syringe = Class.forName(getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(this);
        } catch (ClassNotFoundException e) {
            // no autowired fields
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
