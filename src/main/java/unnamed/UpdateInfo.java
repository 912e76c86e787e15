/*
 * A plain mutable holder with no checks: the fields start as null and false until set.
 */
package unnamed;

/**
 * What is to be downloaded: the file's address, the name it is stored under, whether the update is forced.
 */
public class UpdateInfo {
    private String url;
    private String fileName;
    /**
     * Defaults to false, so an update is optional unless it is set otherwise.
     */
    private boolean forceUpdate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
