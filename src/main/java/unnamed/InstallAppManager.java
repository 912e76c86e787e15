package unnamed;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.ArrayList;
import java.util.List;

/** The apps downloaded from ads that wait to be installed, one per downloaded file. */
public class InstallAppManager {
    private static final InstallAppManager INSTANCE = new InstallAppManager();

    private final List<InstallAppData> pending = new ArrayList<>();

    public static InstallAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void handleAdData(InstallAppData data) {
        for (InstallAppData d : pending) {
            if (d.getFilePath() != null && d.getFilePath().equals(data.getFilePath())) {
                return;
            }
        }
        pending.add(data);
    }

    public synchronized List<InstallAppData> getPendingApps() {
        return new ArrayList<>(pending);
    }
}
