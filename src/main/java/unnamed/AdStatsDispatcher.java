/*
 * Fans each ad load and each report request out to a fixed set of six reporters, and forwards
 * whatever they emit to DeviceActivator under each reporter's source id. The single instance is
 * created lazily through a holder class. dispatchLoad calls reportEcpm, and reportAll calls
 * reportEvent, on every reporter, each in its own task submitted to BackgroundExecutor. The
 * reporter list is filled once in the constructor and only read afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.List;

//dispatches Ecpm info to every reporter on a background thread.
public class AdStatsDispatcher implements EcpmDispatcher {
    private AdStatsDispatcher(){
        // Reporters are submitted to the executor in this order. AdRevenueStats is the shared
        // instance, which is also used for ecpm conversion, while the others are created here.
        listeners.add(AdRevenueStats.getInstance());
        listeners.add(new AdRevenueStats2());
        listeners.add(new PositionEcpmReporter());
        listeners.add(new EcpmReporter2());
        listeners.add(new AdShowCounter());
        listeners.add(new ImpressionCounter());
    }

    /**
     * Class initialisation happens on the first getInstance call and runs exactly once, even under
     * concurrent first calls, so only one dispatcher and one set of reporters ever exists.
     */
    private static class InstanceHolder{
        private final static AdStatsDispatcher INSTANCE = new AdStatsDispatcher();
    }
    public static AdStatsDispatcher getInstance(){
        long l = System.currentTimeMillis();
        var result = InstanceHolder.INSTANCE;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284840L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Although it is declared after the constructor, this initializer runs before the constructor
     * body, so the adds above always find a list.
     */
    private final List<EcpmReporter> listeners = new ArrayList<>();
    @Override
    public void dispatchLoad(AdLoader loader){
        long l = System.currentTimeMillis();
        // A null loader sends no tasks, so reporters never receive null from this method.
        if(null==loader){
            long l1 = System.currentTimeMillis();
            if (l1 - l > 1679038284840L) {
                System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for(var listener: listeners) {
            // Each reporter gets its own task, so the work for one reporter is not done inside the
            // task of another.
            BackgroundExecutor.execute(() -> dispatchLoadTo(listener, loader));
        }

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284840L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void dispatchLoadTo(EcpmReporter listener, AdLoader loader){
        long l = System.currentTimeMillis();
        // The callback ties the reported string to this listener's source id. One reporter may
        // call it several times or not at all.
        listener.reportEcpm(loader, new EcpmReporter.ReportCallback() {
            @Override
            public void onReport(String str) {
                long l = System.currentTimeMillis();
                DeviceActivator.getInstance().reportSource(listener.getSourceId(), str);
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1679038284839L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284840L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAll() {
        long l = System.currentTimeMillis();
        for(var listener: listeners) {
            // Unlike dispatchLoad, this takes no input and submits a task for every reporter
            // unconditionally.
            BackgroundExecutor.execute(() -> dispatchReportTo(listener));
        }

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284840L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchReportTo(EcpmReporter listener){
        long l = System.currentTimeMillis();
        listener.reportEvent(new EcpmReporter.ReportCallback() {
            @Override
            public void onReport(String str) {
                long l = System.currentTimeMillis();
                DeviceActivator.getInstance().reportSource(listener.getSourceId(), str);
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1679038284840L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284840L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
