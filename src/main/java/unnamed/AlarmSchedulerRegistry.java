/*
 * Keeps one process-wide cache that hands out one AlarmScheduler per non-empty tag. getInstance
 * creates the singleton lazily, holding the application context or, if that is null, the context
 * given. getScheduler builds a scheduler on the first request for a tag, with an action made of
 * the package name, SEPARATOR and the tag, and returns that same instance on later requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerRegistry {

    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static AlarmSchedulerRegistry instance = null;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();
    private Context context;

    /**
     * The application context is preferred because every scheduler created here keeps it and
     * registers its receiver on it.
     */
    private AlarmSchedulerRegistry(Context context) {
        Context ctx = context.getApplicationContext();
        this.context = ctx != null ? ctx : context;
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static AlarmSchedulerRegistry getInstance(Context context) {
        long aopMethodStartTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AlarmSchedulerRegistry(context);
        }
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284929L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String tag) {
        long aopMethodStartTime = System.currentTimeMillis();

        // A null or empty tag yields null instead of a scheduler, so callers must check the
        // result.
        if (TextUtils.isEmpty(tag)) {
            long aopMethodEndTime = System.currentTimeMillis();
            long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
            if (aopMethodCostTime > 1679038284929L) {
                System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AlarmScheduler scheduler = null;
        // Locking the map makes lookup and creation one step, so concurrent calls for a tag can't
        // create two schedulers and register two receivers.
        synchronized (schedulers) {
            scheduler = schedulers.get(tag);
            if (scheduler == null) {
                // each tag gets its own broadcast action under the app's package name
                scheduler = new AlarmScheduler(context, context.getPackageName() + SEPARATOR + tag);
                schedulers.put(tag, scheduler);
            }
        }
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284929L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduler;
    }
}
