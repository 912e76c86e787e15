/*
 * Covers how a WeChat payment result gets back to the app. WxPayHelper.pay reports straight to its
 * own listener when WeChat cannot take the payment. A PayResp arriving at the WXEntryActivity
 * callback screen goes to the listener waiting in the WxPayManager singleton and is also posted on
 * EventBus as a PayResultEvent. Both paths write into one list, so the test checks the order they
 * arrive in as well as the values.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.bridano.kdcydr.wxapi.WXEntryActivity;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {
    /**
     * Holds a mix of objects: a Pair from pay's listener, Integers from the manager's listener and
     * "event n" strings from the EventBus subscriber.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Only receives while this test instance is registered on the default EventBus, which is
     * between the register and unregister calls below.
     */
    @Subscribe
    public void onPayResult(PayResultEvent event) {
        results.add("event " + event.code);
    }

    @Test
    public void payWithoutWeChatAnswersUnpaidToItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing here handles WeChat, so pay answers at once with Pair(3, "") and does not wait
        // for a callback.
        WxPayHelper.pay(activity, new AppWXPayBean(), results::add);
        assertEquals(List.of(Pair.create(3, "")), results);
        // The failed pay leaves no listener in the manager, so no later answer can reach it.
        assertNull(WxPayManager.getInstance().getListener());
    }

    @Test
    public void weChatAnswerReachesTheWaitingListenerAndEventBus() {
        EventBus.getDefault().register(this);
        // The listener keeps only the first element of the pair it receives.
        WxPayManager.getInstance().setListener(r -> results.add(r.first));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // WeChat finds the callback screen at <app id>.wxapi.WXEntryActivity
        Context app = RuntimeEnvironment.getApplication();
        Intent fromWeChat = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        assertNotNull(app.getPackageManager().resolveActivity(fromWeChat, 0));
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).get();
        // A paid answer (errCode 0) reaches the listener as 0 and is also posted as event code 0.
        screen.onResp(paid);
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        // A cancelled answer (errCode -2) arrives only as "event 1". The listener is not called a
        // second time, so the manager drops it after the first answer.
        screen.onResp(cancelled);
        EventBus.getDefault().unregister(this);
        assertEquals(List.of(0, "event 0", "event 1"), results);
    }
}
