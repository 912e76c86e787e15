/*
 * Exposes a HudongAdDataSource through the BaseAdPresenter contract. Text and image getters read
 * the label and the image from the data source, while description, button text and ad view are
 * fixed at null and isValid is fixed at false. Display reporting happens in onViewExposed, which
 * attaches the source's click handling to the exposed view and posts the show event in the same
 * call. Each method times its body and prints only when the elapsed milliseconds pass a fixed
 * threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdDataSource;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class HudongAdWrapper extends BaseAdPresenter<HudongAdDataSource> {

    public HudongAdWrapper(HudongAdDataSource ad, IAdListener listener) {
        super(ad, listener);
    }


    @Override
    public void render() {
        // Nothing is built here; the only view work for this ad happens in onViewExposed.
        long startTime = System.currentTimeMillis();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The label serves as the title, and getDeepLink returns this same label.
        String returnData = data.getLabel();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getDesc() {
        long startTime = System.currentTimeMillis();
        // This data source supplies no description, so callers get null and must handle it.
        String returnData = null;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The single image doubles as the icon and as the only entry of getImageUrls.
        String returnData = data.getImage();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // A new list is built on each call and holds exactly one entry even when getImage returns
        // null, so its size is 1 either way.
        ArrayList<String> list = new ArrayList<>();
        list.add(data.getImage());
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }


    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String returnData = null;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // Reports this ad as invalid regardless of what its data source holds.
        boolean returnData = false;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getDeepLink() {
        long startTime = System.currentTimeMillis();
        String returnData = data.getLabel();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // The landing URL is a decoded constant and does not depend on the data source.
        String returnData = StringDecoder.decode(new byte[]{}, new byte[]{});
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // No ad view is supplied, so the caller has to provide the view later passed to
        // onViewExposed.
        View returnData = null;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public void onViewExposed(ViewGroup adContainerView, View view) {
        long startTime = System.currentTimeMillis();
        // The click listener is bound before postAdShowed, so the view already reacts to taps when
        // the show event goes out; adContainerView is not used.
        data.bindClickListener(view);
        this.postAdShowed();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038284691L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
