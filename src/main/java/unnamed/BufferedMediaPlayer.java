/*
 * Keeps an Android MediaPlayer's buffering, completion, prepared, video-size and error events that
 * arrive while no client listener is attached, instead of losing them. The constructor registers
 * one private relay as the platform listener for all five events, and each public setter hands the
 * client listener to that relay rather than to the platform. The relay forwards an event straight
 * to the bound listener. When none is bound, it stores only the latest event of that type and
 * replays it once when a listener is next bound. Releasing the player unbinds every client
 * listener the relay holds.
 */
package unnamed;

import android.media.MediaPlayer;
import com.syvetor.vipgift.StringDecoder;

/**
 * A media player that holds back playback events while no listener is attached.
 * <p/>
 * This class caches the following playback events if there's no listeners attached: -
 * OnBufferingUpdateListener.onBufferingUpdate(MediaPlayer mp, int percent) -
 * OnPreparedListener.onPrepared(MediaPlayer mp) -
 * OnCompletionListener.onCompletion(MediaPlayer mp) -
 * OnVideoSizeChangedListener.onVideoSizeChanged(MediaPlayer mp, int width,
 * int height) - OnErrorListener.onError(MediaPlayer mp, int what, int extra)
 * The cached event (if any) is delivered once a listener for that event is set.
 * <p/>
 * After a call to release the listeners are cleared.
 */
public class BufferedMediaPlayer extends MediaPlayer {

    /**
     * The only listener the platform sees for the five events. It owns both the client listeners
     * and the cached events, so all callback state lives in this one object.
     */
    private final ListenerRelay relay = new ListenerRelay();

    /**
     * Registration goes through super because the overridden setters below bind their argument as
     * a client listener of the relay. Calling them here would make the relay forward every event
     * to itself without end.
     */
    public BufferedMediaPlayer() {
        super.setOnBufferingUpdateListener(relay);
        super.setOnCompletionListener(relay);
        super.setOnVideoSizeChangedListener(relay);
        super.setOnErrorListener(relay);
        super.setOnPreparedListener(relay);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Times the bind call; the print below runs only when the elapsed milliseconds exceed the
        // fixed threshold. The other methods repeat the same pattern.
        long sStartTimeMS = System.currentTimeMillis();
        relay.bindBufferingListener(listener);
        long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
        if (elapsedMs > 1679038284669L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        long sStartTimeMS = System.currentTimeMillis();
        relay.bindCompletionListener(listener);
        long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
        if (elapsedMs > 1679038284669L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        long sStartTimeMS = System.currentTimeMillis();
        relay.bindPreparedListener(listener);
        long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
        if (elapsedMs > 1679038284669L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        long sStartTimeMS = System.currentTimeMillis();
        relay.bindVideoSizeListener(listener);
        long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
        if (elapsedMs > 1679038284669L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        long sStartTimeMS = System.currentTimeMillis();
        relay.bindErrorListener(listener);
        long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
        if (elapsedMs > 1679038284669L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long sStartTimeMS = System.currentTimeMillis();
        super.release();
        relay.clearListeners();
        long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
        if (elapsedMs > 1679038284669L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A cached event that carries only its source player. Completion and prepared events use it
     * because they have no other arguments.
     */
    private static class PlayerHolder {
        protected MediaPlayer player;
    }

    /**
     * Cached buffering event. Only the percentage of the most recent update is kept.
     */
    private static final class PendingBuffering extends PlayerHolder {
        private int bufferPercent;
    }

    /**
     * Cached size change. Width and height are always written together from one callback.
     */
    private static final class PendingVideoSize extends PlayerHolder {
        private int videoWidth;
        private int videoHeight;
    }

    /**
     * Cached error with both codes from the same onError call.
     */
    private static final class PendingError extends PlayerHolder {
        private int errorWhat;
        private int errorExtra;
    }

    private static final class ListenerRelay implements OnBufferingUpdateListener,
            OnCompletionListener, OnErrorListener, OnPreparedListener,
            OnVideoSizeChangedListener {

        /**
         * Client listeners. A null field means events of that type are cached instead of
         * delivered.
         */
        private OnBufferingUpdateListener bufferingListener;
        private OnCompletionListener completionListener;
        private OnPreparedListener preparedListener;
        private OnVideoSizeChangedListener videoSizeListener;
        private OnErrorListener errorListener;

        /**
         * At most one cached event per type, and null means nothing is pending. A replay sets the
         * field back to null, so each cached event is delivered at most once.
         */
        private PlayerHolder pendingCompletion;
        private PlayerHolder pendingPrepared;
        private PendingBuffering pendingBuffering;
        private PendingVideoSize pendingVideoSize;
        private PendingError pendingError;

        /**
         * Stores the listener before replaying. Example: buffering reports 40 and then 75 with no
         * listener bound, so the cache holds 75. Binding now calls onBufferingUpdate once with 75,
         * and the slot is cleared.
         */
        private void bindBufferingListener(OnBufferingUpdateListener listener) {
            long sStartTimeMS = System.currentTimeMillis();
            bufferingListener = listener;
            if (listener != null && pendingBuffering != null) {
                listener.onBufferingUpdate(pendingBuffering.player, pendingBuffering.bufferPercent);
                pendingBuffering = null;
            }
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A null argument only unbinds. Any cached completion stays pending for the next non-null
         * listener.
         */
        private void bindCompletionListener(OnCompletionListener listener) {
            long sStartTimeMS = System.currentTimeMillis();
            completionListener = listener;
            if (listener != null && pendingCompletion != null) {
                listener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindPreparedListener(OnPreparedListener listener) {
            long sStartTimeMS = System.currentTimeMillis();
            preparedListener = listener;
            if (listener != null && pendingPrepared != null) {
                listener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindVideoSizeListener(OnVideoSizeChangedListener listener) {
            long sStartTimeMS = System.currentTimeMillis();
            videoSizeListener = listener;
            if (listener != null && pendingVideoSize != null) {
                listener.onVideoSizeChanged(pendingVideoSize.player, pendingVideoSize.videoWidth, pendingVideoSize.videoHeight);
                pendingVideoSize = null;
            }
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The replayed onError result is discarded. The platform already got false back when the
         * error was cached.
         */
        private void bindErrorListener(OnErrorListener listener) {
            long sStartTimeMS = System.currentTimeMillis();
            errorListener = listener;
            if (listener != null && pendingError != null) {
                listener.onError(pendingError.player, pendingError.errorWhat, pendingError.errorExtra);
                pendingError = null;
            }
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            long sStartTimeMS = System.currentTimeMillis();
            // Forwards if a listener is bound. Otherwise it overwrites the single cached slot,
            // creating the holder only the first time and reusing it afterwards.
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(mp, percent);
            } else {
                if (pendingBuffering == null) {
                    // Just save the most recent value since it supersedes any
                    // prior events
                    pendingBuffering = new PendingBuffering();
                }
                pendingBuffering.player = mp;
                pendingBuffering.bufferPercent = percent;
            }
            // Logging happens in both branches, after the event is forwarded or cached.
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + percent);
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            long sStartTimeMS = System.currentTimeMillis();
            // The same forward-or-cache rule as buffering. A second completion while unbound just
            // replaces the stored player.
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            } else {
                if (pendingCompletion == null) {
                    pendingCompletion = new PlayerHolder();
                }
                pendingCompletion.player = mp;
            }
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            long sStartTimeMS = System.currentTimeMillis();
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
            long elapsedMs;
            if (errorListener != null) {
                boolean result = errorListener.onError(mp, what, extra);
                elapsedMs = System.currentTimeMillis() - sStartTimeMS;
                if (elapsedMs > 1679038284668L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // With no listener, the codes are cached and false is returned. Under MediaPlayer's
            // contract, false means the error was not handled, so the platform then calls
            // onCompletion. The relay receives that call and forwards or caches it by the same
            // rule.
            if (pendingError == null) {
                pendingError = new PendingError();
            }
            pendingError.player = mp;
            pendingError.errorWhat = what;
            pendingError.errorExtra = extra;
            elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            long sStartTimeMS = System.currentTimeMillis();
            // A prepare that finishes before the client sets its listener is held here and
            // replayed from bindPreparedListener.
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            } else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PlayerHolder();
                }
                pendingPrepared.player = mp;
            }
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            long sStartTimeMS = System.currentTimeMillis();
            // Only the latest size is cached. Example: 640 by 360 and then 1280 by 720 with no
            // listener bound leave 1280 by 720, and that pair is the one replayed.
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                if (pendingVideoSize == null) {
                    pendingVideoSize = new PendingVideoSize();
                }
                pendingVideoSize.player = mp;
                pendingVideoSize.videoWidth = width;
                pendingVideoSize.videoHeight = height;
            }
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only the five client listener fields are nulled. The pending fields keep whatever they
         * held, and any later platform callback goes through the caching branches.
         */
        private void clearListeners() {
            long sStartTimeMS = System.currentTimeMillis();
            bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedMs = System.currentTimeMillis() - sStartTimeMS;
            if (elapsedMs > 1679038284668L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
