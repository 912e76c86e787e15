package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

 class BaseWebInterface$21
  extends BaseWebInterface.AdCallback
{
  final BaseWebInterface webInterface;

  BaseWebInterface$21(BaseWebInterface webInterface)
  {
    webInterface.super();
    this.webInterface = webInterface;
  }
  
  @Override
  public void call(String json)
  {
    DWebView webView = this.webInterface.getWebView();
    if (webView != null) {
      try
      {
        JSONObject jsonObject = new JSONObject(json);
        fillAdInfo(jsonObject);
        String url = StringDecoder.decode(new byte[] {}, new byte[] {}) + jsonObject.toString() + StringDecoder.decode(new byte[] {}, new byte[] {});
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
}
