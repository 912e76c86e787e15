/*
 * Reward video worker that reuses GdtRewardVideoAd2 unchanged except that it reports its source
 * type as REWARD_VIDEO; the constructor passes every argument straight up.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoWorker extends GdtRewardVideoAd2 {

    /**
     * This is the only behaviour the subclass changes.
     */
    @Override protected AdSourceType getAdSourceType() {long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime; if(elapsed>1679038286673L) {System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return AdSourceType.REWARD_VIDEO;}
    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context,adSource,positionConfigItem,iAdListener,adWorkerParams,sceneAdId);
    }
}
