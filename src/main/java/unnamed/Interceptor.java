/*
 * Returning false leaves the task to run normally.
 */
package unnamed;

/** Decides whether a task is taken over instead of run as it is. */
public interface Interceptor<T> {
    boolean interceptRun(T task);
}
