package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

 class BaseWebInterface$20
  extends BaseWebInterface.AdCallback
{
  final BaseWebInterface webInterface;
  final CompletionHandler handler;

  BaseWebInterface$20(BaseWebInterface webInterface, CompletionHandler handler)
  {
    webInterface.super();
    this.webInterface = webInterface;
    this.handler = handler;
  }
  
  @Override
  public void call(String json)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(json);
      sendResult(jsonObject, this.handler);
      int status = jsonObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
      if (status == 4)
      {
        if (this.webInterface.mAdTipView != null) {
          this.webInterface.mAdTipView.setTipText(jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
        }
        return;
      }
      if (status == 6)
      {
        this.webInterface.destoryAdTipView();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
