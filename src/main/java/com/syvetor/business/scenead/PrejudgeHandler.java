/*
 * Decides whether a device counts as coming from the natural channel, letting a locally held flag
 * override the answer carried by natureBean. The static cachedFlag is shared by every instance. It
 * is filled either by setFlag or, when ConfigManager has a key, from user preferences. prejudge
 * calls ensureFlagLoaded first, which can block the calling thread for about a second while
 * waiting for setFlag.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NaturePrejudger;

/**
 * 预判断器的实现
 *
 */
public class PrejudgeHandler implements NaturePrejudger {

    /**
     * Tri-state: null means unknown, true forces a positive result, and false defers to
     * natureBean.
     */
    public static Boolean cachedFlag;

    public PrejudgeHandler() {
        // Constructing a handler discards any flag set earlier, so setFlag only takes effect if it
        // is called after construction.
        cachedFlag = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void prejudge(PrejudgeNatureBean natureBean, NaturePrejudger.Callback callback) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cachedFlag == null).toString());
        ensureFlagLoaded();
        // Only a true flag short-circuits to true; a false flag, or one still null after waiting,
        // yields natureBean.isNatureChannel.
        if(cachedFlag != null && cachedFlag){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureBean.isNatureChannel);
            callback.onResult(natureBean.isNatureChannel);
        }
    }

    public void ensureFlagLoaded(){
        if(!ConfigManager.getInstance().hasKey()){
            // 等待标记被设置，最多 20 次，每次 50ms
            int count = 0;
            // Polls every 50 ms for at most 20 completed sleeps, about one second. For example,
            // setFlag(true) arriving at 120 ms ends the loop after the third sleep. An interrupted
            // sleep is not counted.
            while (cachedFlag == null && count < 20){
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    Thread.sleep(50);
                    count++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedFlag);
        } else {
            if(cachedFlag == null){
                // Read only while the flag is null; a missing preference gives false.
                cachedFlag = PreferenceStore.openUserPrefs(AppHelper.getApp()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedFlag);
        }
    }

    public static void setFlag(boolean flag){
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);
        cachedFlag = flag;
    }
}
