/*
 * Base startup step that turns the debug switch off and pre-initialises Umeng with the manifest
 * key and channel. It also sets automatic page collection and installs a logger adapter.
 * MainAppInitializer calls it through super.initSdk before its own setup.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AdSwitchUtils;
import unnamed.ChannelManager;
import unnamed.LogAdapter;
import unnamed.LogFormatStrategy;
import unnamed.Logger;

public class UmengAppInitializer extends BaseApplicationLogic {
    private final boolean initialized = false;

    public UmengAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        // Forces debug off, so every later isDebug check in this startup sees false, including the
        // log flag on the next line.
        AdSwitchUtils.setDebug(false);
        UMConfigure.setLogEnabled(AdSwitchUtils.isDebug());
        String umengId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null channel becomes the text "null" through concatenation.
        String channel = "" + ChannelManager.getChannel(this.application);
        UMConfigure.preInit(this.application, umengId, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        LogFormatStrategy config = LogFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // isLoggable always returns false, so this adapter accepts no message at any level or tag.
        Logger.addLogAdapter(new LogAdapter(config) {
            @Override
            public boolean isLoggable(int level, String tag) {
                return false;
            }
        });
    }
}
