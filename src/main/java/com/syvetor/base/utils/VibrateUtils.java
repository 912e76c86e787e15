/*
 * Wraps the system Vibrator for either one timed vibration or a pattern of alternating wait and
 * vibrate durations. Both methods fetch the Vibrator from the given context on every call.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class VibrateUtils {


    /**
     *  使用 milliseconds 作为震动参数
     * @param milliseconds
     */
    public static void vibrate2(Context cx,long milliseconds)
    {
        Vibrator vibrator = ContextCompat.getSystemService(cx, Vibrator.class);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 参数是震动的频率组 比如可以是下面的数据 上面是震动的时长 下面是暂停的时长 參數2：是否持续震动 參數3:从第几个index的值开始震动,-1表示不重复震动
     */
    public static void vibratePattern(Context cx,long[] pattern, boolean isRepeat,int repeataArrIndex)
    {
        Vibrator vibrator = ContextCompat.getSystemService(cx, Vibrator.class);

        // -1 tells Vibrator to play the pattern once; when isRepeat is true, repeataArrIndex
        // becomes the pattern index where looping restarts.
        int repeat = -1;
        if(isRepeat)
        {
            repeat = repeataArrIndex;
        }

        vibrator.vibrate(pattern, repeat); // 开始震动
    }
}
