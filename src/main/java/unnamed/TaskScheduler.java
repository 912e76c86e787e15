package unnamed;

/** Runs tasks on the main or a background thread: the same scheduler as ThreadHandlers, under the name the ad code calls. */
public class TaskScheduler extends ThreadHandlers {
}
