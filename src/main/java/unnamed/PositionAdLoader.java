/*
 * Turns a position-configuration result into a single ad id for an AbstractPositionAdListener.
 * When a config arrives with at least one ad-config entry, the first entry's ad id is posted to
 * the listener through ThreadHandlers.postToMain. A missing or empty config, or a load failure,
 * takes the failure path instead. That path is also posted, and it delivers either the fallback ad
 * id or, when none is set, the error code and message. fallbackAdId is read only when the posted
 * task runs, so setFallbackAdId must come before that point to take effect.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class PositionAdLoader implements PositionAdListener {
    /**
     * May be null, in which case results are only logged and reported, never delivered.
     */
    private final AbstractPositionAdListener listener;
    private final String positionId;
    /**
     * Used only as the log tag for Logger2 calls, and null until setTag is called.
     */
    private String tag;
    /**
     * When non-empty, replaces any failure with a successful onAdIdReady call.
     */
    private String fallbackAdId;

    public PositionAdLoader(String positionId, AbstractPositionAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean configBean) {
        long baseValue = System.currentTimeMillis();
        // Declared final so the anonymous Runnable below can capture it.
        final String adId;
        if (configBean != null && configBean.getAdConfig() != null && !configBean.getAdConfig().isEmpty()) {
            Logger2.debug(tag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the first entry is used: with entries A and B, A's ad id is delivered and B is
            // ignored. A null id is passed on as is.
            adId = configBean.getAdConfig().get(0).getAdId();
            if (listener != null) {
              // Handed to ThreadHandlers.postToMain instead of being called inline, the same way
              // the failure path delivers its result.
              ThreadHandlers.postToMain(new Runnable() {
                @Override
                	public void run() {
						long baseValue = System.currentTimeMillis();
                      listener.onAdIdReady(adId);
                    long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
				}
              });
            }
            long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            // Returning here keeps a successful config from also running the failure dispatch
            // below.
            return;
        }
        Logger2.error(tag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null config, a null ad-config list or an empty list all end up here as code -1.
        dispatchFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFailed(final int code, final String message) {
        long baseValue = System.currentTimeMillis();
        Logger2.error(tag, positionId + message);
        // Records the failure with AdStatsReporter by passing 3, the position id, two empty
        // strings and the message, before the listener is told.
        AdStatsReporter.getInstance(com.telmeno.core.adcore.core.AdCore.getApplication()).requestData(3, positionId, "", "", message);
        dispatchFailure(code, message);
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchFailure(final int code, final String message) {
        long baseValue = System.currentTimeMillis();
        // Without a listener there is nobody to notify, so no task is posted.
        if (listener == null) {
            long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }
        ThreadHandlers.postToMain(new Runnable() {
            @Override
            public void run() {
			long baseValue = System.currentTimeMillis();
                // TextUtils.isEmpty treats null and "" alike. With a fallback of "x", a code -1
                // failure reaches the listener as onAdIdReady("x"), and onLoadFailed is never
                // called.
                if (TextUtils.isEmpty(fallbackAdId)) {
                    listener.onLoadFailed(code, message);
                } else {
                    listener.onAdIdReady(fallbackAdId);
                }
			long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		   	}
        });
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long baseValue = System.currentTimeMillis();
        this.tag = tag;
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFallbackAdId(String fallbackAdId) {
        long baseValue = System.currentTimeMillis();
        this.fallbackAdId = fallbackAdId;
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284701L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base class for users of PositionAdLoader. onConfigLoaded is final, deprecated and empty,
     * because the loader resolves the config itself and passes only ad ids on. onLoadFailed is
     * empty by default, and subclasses must supply onAdIdReady.
     */
    public static abstract class AbstractPositionAdListener implements PositionAdListener {
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean configBean) {
            long baseValue = System.currentTimeMillis();
            long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onLoadFailed(int code, String message) {
            long baseValue = System.currentTimeMillis();
            long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        /**
         * Receives either the first configured ad id or, after a failure, the fallback id.
         */
        public abstract void onAdIdReady(String adId);
    }
}
