package unnamed;

/** Runs tasks off the main thread: the same runner as SingleTaskRunner, under the name the ad code calls. */
public class BackgroundExecutor extends SingleTaskRunner {
}
