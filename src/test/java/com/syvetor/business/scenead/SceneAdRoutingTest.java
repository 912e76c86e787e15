/*
 * Covers two routes into scene ads. openScene starts SenceAdLaunchActivity, which passes the scene
 * on and finishes at once. UrlSceneHandler reads a route path from the request's extras and
 * navigates there through ARouter. ARouter needs its own built-in route group loaded and its
 * post-init step run before that navigation can resolve a path.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneAdRoutingTest {

    @Test
    public void openedSceneShowsTheLaunchScreenWhichHandsItToThePushAndCloses() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // openScene starts its activity from the Application that Utils holds, so Utils must be
        // given the Robolectric Application first.
        Utils.init(RuntimeEnvironment.getApplication());
        SceneAdRouter.openScene("gift");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SenceAdLaunchActivity.class.getName(), started.getComponent().getClassName());
        // The launch screen does its handing on during setup and finishes itself, so isFinishing
        // is already true once setup returns.
        assertTrue(Robolectric.buildActivity(SenceAdLaunchActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void sceneUrlOpensThePageItsRouteNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        // the router's own services, which a device's router finds in the APK
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        // afterInit is not public on _ARouter, so it is called by reflection with access forced.
        // It is static, which is why the target is null.
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        // Registers "/scene/main" in group "scene" as an ACTIVITY route to MainActivity, so the
        // handler's path resolves to a known screen.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/scene/main",
                RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/scene/main", "scene", -1, -1)));
        SceneAdRequest2 request = new SceneAdRequest2();
        request.extras = new JSONObject();
        request.extras.put("", "/scene/main"); // the address's key is hidden and reads ""
        new UrlSceneHandler().handle(app, request);
        // The navigation is posted to the main looper, so the looper has to run before the started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
