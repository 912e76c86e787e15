/*
 * Turns a snapshot of stored Stat records into one JSON payload through StatUtils.buildPayload and
 * hands it to the StatConfig's upload method. The elapsed realtime captured when the sender is
 * built is passed along with every batch.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends a batch of persisted stats to the configured sink.
 */
final class StatBatchSender {

    private final StatConfig uploader;
    /**
     * Monotonic uptime taken once at construction, so it does not move with wall-clock changes and
     * is the same for every batch this sender builds.
     */
    private final long createdElapsed;

    StatBatchSender(StatConfig uploader) {
        this.uploader = uploader;
        this.createdElapsed = SystemClock.elapsedRealtime();
    }

    void sendBatch(List<Stat> snapshot) {long startTime=System.currentTimeMillis();long limit=1679038284513L;try {
        // A null or empty snapshot, or a null payload from buildPayload, ends the call without
        // uploading.
        if (snapshot == null || snapshot.isEmpty()) {
            return;
        }
        JSONObject payload = StatUtils.buildPayload(snapshot, createdElapsed);
        if (payload == null) {
            return;
        }
        uploader.upload(payload);
        limit = 1679038284514L;}finally {long elapsed=System.currentTimeMillis()-startTime;if(elapsed>limit){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
