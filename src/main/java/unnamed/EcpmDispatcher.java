/*
 * The shown interface fixes no order or thread for calling the reporters.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Hands a loaded ad and the periodic report to every EcpmReporter. */
public interface EcpmDispatcher {
    void dispatchLoad(AdLoader loader);

    void reportAll();
}
