/*
 * Checks that connectivity broadcasts reach the manifest receiver and come out as
 * NetworkChangeEvent posts on the default EventBus. The test registers itself as a subscriber and
 * sends one broadcast with the default active network, then one with none. It expects status 0,
 * then 1.
 */
package com.syvetor.business.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeTest {
    private final List<Integer> statuses = new ArrayList<>();

    @Subscribe
    public void onEvent(NetworkChangeEvent event) {
        statuses.add(event.getStatus());
    }

    @Test
    public void manifestReceiverPostsAvailability() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Registration must come before the broadcasts; the finally block unregisters even on
        // failure, so the bus keeps no stale subscriber.
        EventBus.getDefault().register(this);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling the main looper delivers the broadcast and its event before the network state
            // changes.
            ShadowLooper.idleMainLooper();
            // With no active network, the second broadcast reports the other status, 1.
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(0, 1), statuses);
    }
}
