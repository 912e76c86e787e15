/*
 * Both are switches set by the caller, and true turns the behaviour on.
 */
package unnamed;

/** A page hosting the game: whether the game takes the back key and hears resume/pause. */
public interface ICocosFragment {
    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
