/*
 * Results come back through ReportCallback.onReport instead of a return value.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** A reporter of ad prices and counts to the attribution server, under its source id. */
public interface EcpmReporter {
    /** A loaded ad's price; the callback hands on what is reported. */
    void reportEcpm(AdLoader loader, ReportCallback callback);

    /** The periodic report (ReportTimer). */
    void reportEvent(ReportCallback callback);

    /**
     * Identifies which ad source this reporter serves.
     */
    int getSourceId();

    interface ReportCallback {
        void onReport(String value);
    }
}
