/*
 * The Pair's first value is the code and its second is the message.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * Hears how a WeChat payment ended: the result code (see PayResultEvent) and its message.
 */
public interface WxPayListener {
    void onPayResult(Pair<Integer, String> result);
}
