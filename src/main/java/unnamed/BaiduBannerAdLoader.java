/*
 * Banner ad loader that never requests an ad: when loading starts it records a failure with code
 * -100 and passes control to the next loader through loadNext. Showing only makes the banner
 * container from params visible. A private helper can place adView in that container while it is
 * hidden, so the later doShow call is what reveals it. The loader reports no cache support, and
 * destroy leaves all cleanup to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerAdLoader extends AdLoader{

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private AdView adView;

    /**
     * Passes every argument unchanged to AdLoader, so the shared params and the listener come from
     * the base class.
     */
    public BaiduBannerAdLoader(Context context, AdSource loaderProxy, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams extra, String uuid) {
        super(context, loaderProxy, positionConfigItem, loadListener, extra, uuid);
    }




    @Override
    protected void loadAfterInit() {
        long timestamp = System.currentTimeMillis();
        // This loader is deprecated: report a failure and hand over to the next one
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038285524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addAdViewToContainer(){
        long timestamp = System.currentTimeMillis();
        // The container is hidden before the view is added, so the banner stays invisible until
        // doShow sets it back to VISIBLE.
        params.getBannerContainer().setVisibility(View.GONE);
        // The view fills the container in both directions.
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038285524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long timestamp = System.currentTimeMillis();
        // Reverses the GONE set when the view was added, which makes the banner appear.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038285524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long timestamp = System.currentTimeMillis();
        // The method always returns false, whatever state the loader is in.
        final boolean seed = false;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038285524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seed;
    }


    @Override
    public void destroy() {
        long timestamp = System.currentTimeMillis();
        // Calls the base class cleanup; this class releases nothing of its own here.
        super.destroy();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038285524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
