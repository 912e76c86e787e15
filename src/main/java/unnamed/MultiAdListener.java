/*
 * Forwards ad lifecycle events to an optional primary listener and then to a list of further
 * listeners, so several parties can observe one ad. Each forwarding method calls the primary
 * first, then walks the list in order, skipping null entries and doing nothing for a null list.
 * Show failures with details and extra rewards exist only on IAdListener2, so they reach just the
 * targets that pass an instanceof check. The no-argument onAdShowFailed builds a default ErrorInfo
 * and routes through the detailed overload, so both show-failure paths deliver the same calls to
 * each target.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class MultiAdListener implements IAdListener2 {
    /**
     * Not final, unlike the list: setPrimaryListener can swap it after construction, and later
     * events go to the new one. A null value means only the list is notified.
     */
    private IAdListener primaryListener;

    /**
     * Assigned directly from the constructor argument, so changes the caller makes to that list
     * show up in later dispatches.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces the primary target. Passing null stops delivery to the primary without touching the
     * list.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long baseValue = System.currentTimeMillis();
        this.primaryListener = primaryListener;
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as passing a null primary, so events go only to the list entries.
     */
    public MultiAdListener(List<IAdListener> listeners){
        this(null, listeners);
    }
    public MultiAdListener(IAdListener primaryListener, final List<IAdListener> listeners){
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            // List entries get the event after the primary, in list order. A null entry is skipped
            // instead of throwing.
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        // The error string goes unchanged to each target, null included.
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdFailed(error);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long baseValue = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        // Code -500 with an empty message is the default detail for a show failure reported
        // without one.
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // This method calls no listener itself; forwarding happens only through the detailed
        // overload.
        onAdShowFailed(errorInfo);
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long baseValue = System.currentTimeMillis();
        if (primaryListener != null) {
            // A target implementing IAdListener2 first gets the detailed callback and then the
            // no-argument one, so it sees two calls for one failure. A target implementing only
            // IAdListener gets just the no-argument call.
            if (primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(error);
            }
            if (primaryListener != null) {
            	primaryListener.onAdShowFailed();
			}
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(error);
                    }
                    if (listener != null) {
                    	listener.onAdShowFailed();
					}
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardData) {
        long baseValue = System.currentTimeMillis();
        // Extra rewards exist only on IAdListener2, so a primary or list entry implementing just
        // IAdListener never sees this event. Unlike the show-failure path, there is no plain
        // fallback call.
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onAdExtraReward(rewardData);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(rewardData);
                }
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284699L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
