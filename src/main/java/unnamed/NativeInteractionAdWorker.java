/*
 * Native interstitial worker that keeps the feed worker's behaviour and changes only showing,
 * which renders the loaded ad as a native interstitial on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

//原生插屏
public class NativeInteractionAdWorker extends ToutiaoFeedAdWorker {

    public NativeInteractionAdWorker(Context ctx, AdSource sceneAdSdk, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                     AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, sceneAdSdk, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Time spent rendering is measured and printed only when it passes the fixed threshold, so
        // normal calls print nothing.
        long visitC_com = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long subC_com = System.currentTimeMillis() - visitC_com;
        if (subC_com > 1679038286642L) {
            System.out.println(subC_com + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
