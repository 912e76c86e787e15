/*
 * Splash-typed native worker. When the worker params carry a banner container, it swaps the
 * supplied render for a BannerContainerRender bound to that container and keeps it so it can be
 * released later. Without a container it falls back to NativeUnifiedAdWorker's wrapping. destroy
 * releases the kept render after the parent's own cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerWorker2 extends NativeUnifiedAdWorker{

    /**
     * The render made by the last wrapperRender call that had a container; null before that call
     * and after destroy.
     */
    private BannerContainerRender bannerView;

    @Override protected AdSourceType getAdSourceType() {long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286673L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return AdSourceType.SPLASH;}

    public SplashBannerWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override protected NativeAdRender wrapperRender(NativeAdRender render){long startTime=System.currentTimeMillis();
        // Null params count as having no container.
        ViewGroup bannerContainer = params==null?null:params.getBannerContainer();
        if(bannerContainer==null){
            // With no container, the incoming render goes to super unchanged.
            NativeAdRender wrapped = super.wrapperRender(render);
            long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286673L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return wrapped;
        }else{
            // Replace any previous banner render with one bound to the container
            render = new BannerContainerRender(application,bannerContainer);
            // The incoming render argument is discarded. The old banner render is released only
            // after the new one is built, so each call leaves at most one held.
            if(bannerView !=null){
                bannerView.release();
            }
            bannerView = (BannerContainerRender) render;
            long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286673L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return render;}
    }

    @Override public void destroy(){long startTime=System.currentTimeMillis();
        super.destroy();
        // The null check and clearing make a second destroy do nothing for the banner.
        if(bannerView!=null){
            bannerView.release();
            bannerView = null;
        }
        long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286673L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}
}
