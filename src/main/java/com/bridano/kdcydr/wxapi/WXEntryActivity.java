/*
 * Reuses the parent entry activity unchanged under this package, adding no behavior of its own.
 */
package com.bridano.kdcydr.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {

}
