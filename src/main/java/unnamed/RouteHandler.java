/*
 * handle's boolean says whether this handler took the link, and setNext and getNext link the
 * handlers into the chain.
 */
package unnamed;

import android.content.Context;

/**
 * One link of the deep-link handler chain: handles a link or hands it to the next handler.
 */
public interface RouteHandler {
    boolean handle(Context context, String deepLink);

    void setNext(RouteHandler next);

    RouteHandler getNext();
}
