/*
 * Reports the converted ecpm of each loaded ad whose position type is 5. It does no accumulation
 * and has no attribution window. The conversion goes through AdRevenueStats.supplyDecimal, whose
 * consumer logs the value and passes its string form to the callback. reportEvent does nothing
 * here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * Report ecpm for a position.
 */
public class PositionEcpmReporter implements EcpmReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportEcpm(AdLoader loader, ReportCallback callback) {
        long l = System.currentTimeMillis();
        if (null == loader) {
            long l1 = System.currentTimeMillis();
            if (l1 - l > 1679038284841L) {
                System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loaders of any other position type pass through without a report.
        if (loader.getPositionType() == 5) {
            //report ecpm only for position type 5.
            String id = loader.getPositionId();

            // The position id is read before the conversion, so the consumer uses that value.
            AdRevenueStats.getInstance().supplyDecimal(loader.getEcpm(), eCpm -> logAndReport(id, callback, eCpm));
        }

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284841L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logAndReport(final String id, final ReportCallback callback, BigDecimal decimal) {
        long l = System.currentTimeMillis();
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
        // The decimal's toString is sent unchanged, so its scale is whatever supplyDecimal
        // produced.
        callback.onReport(decimal.toString());

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284841L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(ReportCallback callback) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284841L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284841L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }
}
