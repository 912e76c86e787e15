/*
 * Adapts an HdAdBean to the HudongAdDataSource interface. The getters pass the bean's jump
 * protocol, image and label straight through. bindClickListener attaches a click handler that
 * first registers a route callback and a pending route to TuiAHdWebInterface with RouteHolder. It
 * then opens the bean's jump protocol through PushHelper, notifies the click callback, fetches the
 * bean's click-callback URL through HudongAdLoader and reports the click for tracking. The jump
 * notification reaches clickCallback only through the lambda handed to RouteHolder.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.common.HdAdBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdCallback;
import unnamed.HudongAdLoader;
import unnamed.PushHelper;
import unnamed.RouteHolder;

public class HudongAdDataImpl implements HudongAdDataSource {

    /**
     * Must be non-null, because every getter and the click handler dereference it without
     * checking.
     */
    private HdAdBean adBean;
    /**
     * Public and mutable; the listener reads this field when a click happens, not when it is
     * bound, so a later replacement or null takes effect on the next click.
     */
    public AdCallback clickCallback;

    public HudongAdDataImpl(HdAdBean adBean, AdCallback clickCallback){
        this.adBean = adBean;
        this.clickCallback = clickCallback;
    }

    @Override
    public void bindClickListener(View clickableView) {
        long startTime = System.currentTimeMillis();
        // A null view is ignored silently, and then no click handling is bound at all.
        if(clickableView != null){
            clickableView.setOnClickListener(new View.OnClickListener() {

                // Runs only when RouteHolder invokes the lambda registered in onClick, not
                // directly on the click.
                private void notifyJumpCallback() {
                    long startTime = System.currentTimeMillis();
                    // A null callback is allowed and simply skips the jump notification.
                    if(clickCallback != null){
                        clickCallback.onJumpCallback();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1679038284654L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * View.OnClickListener 监听回调方法, 当 view 被点击时回调.
                 *
                 * @param view 被点击的 View 对象.
                 */
                @Override
                public void onClick(View view) {
                    long startTime = System.currentTimeMillis();
                    // The callback and the pending route are stored before handlePush runs, so
                    // they are already in place when the jump protocol is handled.
                    RouteHolder.getInstance().setCallback(()->{notifyJumpCallback();});
                    RouteHolder.getInstance().setPending(StringDecoder.decode(new byte[]{}, new byte[]{}), TuiAHdWebInterface.class);
                    // The jump protocol from the bean is passed as is; the view's context is used
                    // because the handler holds no other context.
                    PushHelper.handlePush(view.getContext(), adBean.getJumpProtocol());
                    if(clickCallback != null){
                        clickCallback.onAdClicked();
                    }
                    // Reports the click by fetching the bean's click-callback URL, after the jump
                    // has been started and listeners have been told.
                    HudongAdLoader.getInstance(view.getContext()).fetchUrl(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1679038284654L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284654L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getJumpProtocol2() {
        long startTime = System.currentTimeMillis();
        String jumpProtocol = adBean.getJumpProtocol();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284654L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jumpProtocol;
    }

    @Override
    public String getImage() {
        long startTime = System.currentTimeMillis();
        String image = adBean.getImage();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284654L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = adBean.getLabel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284654L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }
}
