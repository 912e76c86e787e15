/*
 * Queues statistics work onto one Handler and performs it against StatRepository: clearing,
 * updating stats by names parsed from JSON, saving single Stat records and flushing. The request
 * methods only build a Message and send it, and handleMessage first wraps Room's invalidation
 * runnable once, then dispatches by message code. A flush reads the row count, asks the
 * StatScheduler to schedule again while rows remain, and at or above the threshold runs call() in
 * a database transaction to read and delete the stored stats before StatBatchSender uploads them.
 * A locked database is retried twice, after 3 then 5 seconds, before the exception is rethrown.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheHandler implements Handler.Callback ,Callable {

    /**
     * Message codes for the four request kinds; dispatchMessage ignores any other code.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_SAVE_STAT = 104;

    private final StatBatchSender sender;
    private final StatScheduler listener;
    private final Handler handler;
    /**
     * Set only after the invalidation runnable has been replaced, so a failed attempt is tried
     * again on the next message.
     */
    private volatile boolean hooked = false;

    /**
     * Used as the Callable for runInTransaction, so the read and the delete in collectStats commit
     * or roll back together.
     */
    @Override
    public Object call() throws Exception {long startTime=System.currentTimeMillis();
        try {
            return collectStats();
        } finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    StatCacheHandler(StatConfig uploader, StatScheduler listener) {
        this.sender = new StatBatchSender(uploader);
        this.listener = listener;
        // Every request goes through this handler's looper with this object as callback, so
        // repository work runs one message at a time in send order.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void requestClear() {long startTime=System.currentTimeMillis();try {
        Message message = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(message);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284512L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    void enqueueJson(JSONObject json) {long startTime=System.currentTimeMillis();try {
        // Common parameters are attached on the caller's thread, before the message is queued.
        JSONObject paramAttached = CommonParamsBuilder.build(json);
        Message message = handler.obtainMessage(MSG_ADD_JSON, paramAttached);
        handler.sendMessage(message);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    void flushPending() {long startTime=System.currentTimeMillis();try {
        // A threshold of 0 makes any stored row, however few, enough to trigger an upload.
        requestFlush(0);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    void requestFlush(int threshold) {long startTime=System.currentTimeMillis();try {
        // The int is boxed into msg.obj; dispatchMessage unboxes it as an Integer.
        Message msg = handler.obtainMessage(MSG_FLUSH, threshold);
        handler.sendMessage(msg);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    void enqueueEvent(String eventName, JSONObject extras) {long startTime=System.currentTimeMillis();try {
        // The Stat is built on the caller's thread; only the insert happens on the handler.
        Stat stat = StatUtils.newStat(eventName, extras);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    @Override
    public boolean handleMessage(Message msg) {long startTime=System.currentTimeMillis();try {
        if (msg == null) {
            return false;
        }
        // Runs before every message but returns at once once the hook is in place.
        installInvalidationHook();

        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The delivered message is recycled by the looper after handleMessage returns, so a
            // copy is what gets re-queued.
            retryOnLock(Message.obtain(msg), e);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }    public List<Stat> collectStats() throws Exception {
        // Called inside the transaction from call(). A failed query is logged and treated as
        // empty, so nothing is deleted in that case.
        long startTime=System.currentTimeMillis();try {
            StatRepository.getInstance().refresh();
            List<Stat> stats;
            try {
                stats = StatRepository.getInstance().queryAll();
            } catch (Exception e) {
                stats = new ArrayList<>();
                AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }

            List<String> needClearIds = new ArrayList<>();
            if (stats.isEmpty()) {
                return stats;
            }
            // Rows are deleted by sessionId, collected from exactly the rows just read, so rows
            // not in this snapshot are kept.
            for (Stat stat : stats) {
                needClearIds.add(stat.sessionId);
            }
            StatRepository.getInstance().clearBySessionIds(needClearIds);
            return stats;
        } finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    // Wraps the tracker's runnable so that its exceptions are logged instead of propagating.
    private void installInvalidationHook() {long startTime=System.currentTimeMillis();try {
        // A null Runnable field leaves hooked false, and the catch below logs it; the next message
        // tries again.
        if (hooked) {
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field refreshField = null; // the field's name is hidden: found by its type
            // The last declared Runnable-typed field wins; if there is none, refreshField stays
            // null and setAccessible throws into the catch below.
            for (Field f : tracker.getClass().getDeclaredFields()) if (f.getType() == Runnable.class) refreshField = f;
            refreshField.setAccessible(true);

            Runnable original = (Runnable) refreshField.get(tracker);
            // Nothing to wrap yet; hooked stays false so a later message can retry.
            if (original == null) {
                return;
            }
            refreshField.set(tracker, new Runnable() {
                @Override
                public void run() {long startTime=System.currentTimeMillis();try {
                    try {
                        original.run();
                    } catch (Exception e) {
                        AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284512L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                }
            });

            hooked = true;
        } catch (Exception e) {
            AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    private void dispatchMessage(Message msg) {long startTime=System.currentTimeMillis();try {
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_CLEAR:
                StatRepository.getInstance().clear();
                StatRepository.getInstance().refresh();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_ADD_JSON:
                // After a lock retry, obj holds a RetryEnvelope and the real JSON is inside it;
                // the same unwrapping appears in each branch.
                JSONObject json = payload instanceof RetryEnvelope ? (JSONObject) ((RetryEnvelope) payload).payload : (JSONObject) payload;
                final List names = StatUtils.parseNames(json);
                if (names != null && !names.isEmpty()) {
                    StatRepository.getInstance().updateStats(names);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + names);
                }
                break;
            case MSG_FLUSH:
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int threshold = payload instanceof RetryEnvelope ? ((Integer) ((RetryEnvelope) payload).payload) : (Integer) payload;
                int count = 0;
                try {
                    // A failed count leaves 0, which behaves like an empty store: no rescheduling
                    // and no upload.
                    count = StatRepository.getInstance().count();
                } catch (Exception e) {
                    AdLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Rescheduling is requested whenever rows remain, even when they are below the
                // threshold and nothing is sent now.
                if (listener != null && count != 0) {
                    listener.scheduleFlush(2);
                }
                // Example: threshold 10 and count 7 stops here; flushPending's threshold 0 passes
                // for any nonzero count.
                if (count == 0 || count < threshold) {
                    break;
                }
                // 控制AndroidID上报
                if (ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // runInTransaction calls call(), so the stats returned are already deleted
                    // from the store by the time they are sent.
                    List<Stat> stats = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                    sender.sendBatch(stats);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_SAVE_STAT:
                Stat stat = payload instanceof RetryEnvelope ? ((Stat) ((RetryEnvelope) payload).payload) : (Stat) payload;
                try {
                    // A full database drops this single stat after printing the error; the log
                    // line below still runs.
                    StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            default:
                break;
        }}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    /**
     * Attempts go: first lock wraps the payload with attempt 1 and re-sends after 3000 ms; second
     * lock sees attempt 1, raises it to 2 and re-sends after 5000 ms; a third lock sees attempt 2
     * and rethrows.
     */
    private void retryOnLock(Message base, SQLiteDatabaseLockedException e) {long startTime=System.currentTimeMillis();try {
        Object payload = base.obj;
        if (payload instanceof RetryEnvelope) {
            if (((RetryEnvelope) payload).attempt != 1) {
                throw e;
            }
            ((RetryEnvelope) payload).attempt++;
            // Ends a transaction still open on this thread before the message is queued again.
            if (StatRepository.getDatabase().inTransaction()) StatRepository.getDatabase().endTransaction();
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(base, 5000L);
            return;
        }
        RetryEnvelope envelope = new RetryEnvelope();
        envelope.attempt = 1;
        envelope.payload = payload;
        base.obj = envelope;
        AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        handler.sendMessageDelayed(base, 3000L);}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1679038284513L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    /**
     * Carries the original msg.obj together with the retry count, so the payload survives
     * re-sending.
     */
    private static class RetryEnvelope {
        int attempt;
        Object payload;
    }
}
