/*
 * Checks how NetParams picks the base host: the stored host when the overseas flag is true and a
 * host is set, otherwise the app's default host. It also checks how a full request URL is composed
 * from host, prefix and path.
 */
package com.syvetor.business.net;

import static org.junit.Assert.*;

import com.syvetor.business.download.update.UpdateDownloadTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class NetParamsTest {

    @After
    public void tearDown() {
        // Resets the shared host store so that later tests see no leftover host.
        HostStore.getInstance().setHost(null);
    }

    @Test
    public void overseasHostComesFromTheSettingElseTheDefaultHost() {
        UpdateDownloadTest.setAppCallback(RuntimeEnvironment.getApplication());
        HostStore.getInstance().setHost("http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/", NetParams.getChannel(true));
        assertEquals(AppSettings.DEFAULT_HOST, NetParams.getChannel(false));
        // the URL: host, path, then the hidden separators around the kind flag, "0" and the time
        assertTrue(NetParams.composeChannelParam("/s", "api", true).matches("http://127\\.0\\.0\\.1:9/api/s00\\d{13}"));
        HostStore.getInstance().setHost("");
        // An empty stored host counts as unset and falls back to the default.
        assertEquals(AppSettings.DEFAULT_HOST, NetParams.getChannel(true));
    }
}
