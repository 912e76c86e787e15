package wendu.dsbridge;

/**
 * Stand-in for DSBridge-Android 2.x's CompletionHandler (no registry serves 2.x): how a Java method that a page
 * called with a callback answers it, once (complete) or step by step (setProgressData).
 */
public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
