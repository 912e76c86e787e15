/*
 * Base for ad loaders that tracks one price value per loader. parseEcpm converts a price string
 * into ecpm, getEcpmText picks a display string from the current ecpm and load state, and
 * notifyShowFailed passes a show failure to the listener held by AdLoader. ecpm starts at the
 * unknown marker, so a call to getEcpmText before any parse takes the branch that asks isLoaded.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

abstract class BaseAdLoader extends AdLoader {
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; it marks that no
     * price has been parsed yet.
     */
    private static final double UNKNOWN_ECPM = Double.MIN_VALUE;
    private static final double EMPTY_ECPM = -1;
    private static final double INVALID_ECPM = -2;

    private double ecpm = UNKNOWN_ECPM;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfigPosItem, IAdListener adListener, AdWorkerParams requestInfo, String positionKey) {
        super(context, adSource, adConfigPosItem, adListener, requestInfo, positionKey);
    }

    /**
     * True only when the inherited property field equals 5.
     */
    final boolean isLoaded(){
        long startTime = System.currentTimeMillis();
        boolean result= property == 5;
        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1679038285525L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The price is taken in cents and divided by 100, so "1234" gives 12.34. Null or empty gives
     * -1, and an unparsable string such as "abc" gives -2. Each path stores its result in ecpm as
     * well as returning it.
     */
    final double parseEcpm(String price){
        long a = System.currentTimeMillis();
        if (price == null || price.isEmpty()){
            ecpm = EMPTY_ECPM;
            long b = System.currentTimeMillis();
            long dTime = b - a;
            if (dTime > 1679038285525L)
                System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return EMPTY_ECPM;
        }
        try {
            ecpm = Double.parseDouble(price);
            ecpm = ecpm / 100;//分为单位
        }catch (Exception e){
            ecpm = INVALID_ECPM;
        }
        double result = ecpm;
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038285525L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Chooses among four decoded strings: one for -1, two for the unknown marker split by
     * isLoaded, and one for every other value, including -2. A price of "-100" parses to -1 and so
     * shares the empty branch.
     */
    final String getEcpmText(){
        long a = System.currentTimeMillis();
        String result;
        String ecpmStr;
        if (ecpm == EMPTY_ECPM){
            ecpmStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if(ecpm == UNKNOWN_ECPM){
            if (isLoaded()) {
                ecpmStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            }else {
                ecpmStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }else {
            ecpmStr = StringDecoder.decode(new byte[]{}, new byte[]{});

        }
        result = ecpmStr;
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038285525L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038285525L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 显示失败通知父类adListener
     */
    protected void notifyShowFailed(int errorCode, String errorMessage){
        long a = System.currentTimeMillis();
        // Listeners implementing IAdListener2 receive the code and message in an ErrorInfo; plain
        // listeners get the callback without details, and a null listener gets nothing.
        if (adListener != null){
            if (adListener instanceof IAdListener2){
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            }else {
                adListener.onAdShowFailed();
            }
        }
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038285525L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
