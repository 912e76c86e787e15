/*
 * Callback contract for three events: readiness, a text message and an ApiRequest result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StatusListener {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onReady();

    void onMessage(String message);

    void onResult(ApiRequest result);
}
