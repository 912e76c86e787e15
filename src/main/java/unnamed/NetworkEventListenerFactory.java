package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Makes the OkHttp event listener that logs how long each call took and how it ended.
 */
public class NetworkEventListenerFactory {
    private static final String TAG = "NetworkEvent";

    public static EventListener.Factory createFactory() {
        return call -> new EventListener() {
            private final long start = System.currentTimeMillis();

            @Override
            public void callEnd(Call call) {
                Logger2.debug(TAG, call.request().url() + " " + (System.currentTimeMillis() - start) + " ms");
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                Logger2.warn(TAG, call.request().url() + " " + ioe);
            }
        };
    }
}
