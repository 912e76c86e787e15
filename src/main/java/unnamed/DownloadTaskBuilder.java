/*
 * Collects a download's parts through add overloads chosen by argument type. DownloadManager.start
 * and download read them through package-private fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a download: its storage, the listeners' factories and the install step.
 */
public class DownloadTaskBuilder {
    /**
     * The last add wins; DownloadManager.download needs it to be set.
     */
    FileStorageBase storage;
    /**
     * Kept in add order and not deduplicated, so adding one factory twice gives two listeners.
     */
    final List<DownloadListenerFactory> listenerFactories = new ArrayList<>();
    /**
     * May stay null; completion then ends without an install dialog.
     */
    BaseInstallCreator installCreator;

    public static DownloadTaskBuilder create() {
        return new DownloadTaskBuilder();
    }

    public DownloadTaskBuilder add(FileStorageBase storage) {
        this.storage = storage;
        return this;
    }

    public DownloadTaskBuilder add(DownloadListenerFactory factory) {
        listenerFactories.add(factory);
        return this;
    }

    public DownloadTaskBuilder add(BaseInstallCreator installCreator) {
        this.installCreator = installCreator;
        return this;
    }
}
