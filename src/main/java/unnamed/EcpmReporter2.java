/*
 * Reports an ad's eCPM for positions of type 4 or 6. The loader's raw eCPM goes to
 * AdRevenueStats.supplyDecimal. Its lambda gets a BigDecimal, logs the position and value, and
 * passes the decimal's string form to the caller's ReportCallback. Null loaders and other position
 * types report nothing; reportEvent does nothing and getSourceId returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter2 implements EcpmReporter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Does the actual report. The string sent is BigDecimal.toString, which can use exponent
     * notation, for example 1E+3 rather than 1000 when the scale is -3.
     */
    private static void reportEcpm(AdLoader ad, ReportCallback callback, BigDecimal decimal) {
        long startTime = System.currentTimeMillis();
        String positionId = ad.getPositionId();
        Logger2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        Logger2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
        callback.onReport(decimal.toString());
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEcpm(AdLoader ad, ReportCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns before getPositionType is called, so nothing is reported.
        if (ad == null) {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1679038284842L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = ad.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // supplyDecimal decides whether and when the lambda runs, so this method may return
            // before the callback has received anything.
            AdRevenueStats.getInstance().supplyDecimal(ad.getEcpm(), decimal -> {
                reportEcpm(ad, callback, decimal); // 回传ecpm
            });
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(ReportCallback callback) {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
