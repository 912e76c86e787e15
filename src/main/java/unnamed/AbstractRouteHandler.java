/*
 * Runs a singly linked chain of handlers. handle first asks the subclass's canHandle and stops
 * with true when it succeeds. Otherwise it passes the same context and link to the next handler
 * and returns that handler's answer, or false when the chain runs out. setNext stores the
 * successor and getNext reads it, so each handler must be wired to its successor before handle is
 * first called.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractRouteHandler implements RouteHandler {

    /**
     * Successor in the chain; null marks the last handler, where handle returns false.
     */
    protected RouteHandler next;

    @Override
    public boolean handle(Context context, String deepLink) {
        long startTime = System.currentTimeMillis();
        // A true result ends the walk, so later handlers never see a link an earlier one accepted.
        if (canHandle(context, deepLink)) {
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }
        if (next != null) {
            // Each step nests one more handle call, so a link nobody accepts in a chain of six
            // handlers goes six calls deep before false comes back.
            boolean handled = next.handle(context, deepLink);
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return handled;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return false;
    }

    public abstract boolean canHandle(Context context, String deepLink);

    @Override
    public void setNext(RouteHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public RouteHandler getNext() {
        long startTime = System.currentTimeMillis();
        RouteHandler nextHandler = this.next;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return nextHandler;
    }

}
