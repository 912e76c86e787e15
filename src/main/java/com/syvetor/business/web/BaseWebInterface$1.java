package com.syvetor.business.web;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wendu.dsbridge.CompletionHandler;

 class BaseWebInterface$1
  implements UMShareListener
{
  final BaseWebInterface webInterface;
  final CompletionHandler handler;

  BaseWebInterface$1(BaseWebInterface webInterface, CompletionHandler handler)
  {
    this.webInterface = webInterface;
    this.handler = handler;
  }
  
  @Override
  public void onCancel(SHARE_MEDIA media)
  {
    ToastUtils.makeText(this.webInterface.mContext, StringDecoder.decode(new byte[] {}, new byte[] {}), 1).show();
    this.handler.complete(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
  
  @Override
  public void onError(SHARE_MEDIA media, Throwable throwable)
  {
    ToastUtils.makeText(this.webInterface.mContext, StringDecoder.decode(new byte[] {}, new byte[] {}), 1).show();
    this.handler.complete(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
  
  @Override
  public void onResult(SHARE_MEDIA media)
  {
    ToastUtils.makeText(this.webInterface.mContext, StringDecoder.decode(new byte[] {}, new byte[] {}), 1).show();
    this.handler.complete(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
  
  @Override
  public void onStart(SHARE_MEDIA media) {}
}
