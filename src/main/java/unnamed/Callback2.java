/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package unnamed;

/** A call back with no arguments: RouteHolder keeps one for the page a click opened, to run when that page returns. */
public interface Callback2 {
    void call();
}
