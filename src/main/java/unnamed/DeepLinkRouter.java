/*
 * Builds one fixed handler chain when the class loads and routes each link through it. route
 * returns whether any handler accepted the link.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class DeepLinkRouter {
    private static AbstractRouteHandler head = new WithdrawActionHandler();
    // chain of responsibility: each handler passes on what it cannot handle
    static {
        AbstractRouteHandler clickHandler = new AdClickHandler();
        head.setNext(clickHandler);

        AbstractRouteHandler dialogHandler = new GeneralDialogActionHandler();
        clickHandler.setNext(dialogHandler);

        AbstractRouteHandler webViewHandler = new WebViewActionHandler();
        dialogHandler.setNext(webViewHandler);

        AbstractRouteHandler downloadHandler = new AdDownloadHandler();
        webViewHandler.setNext(downloadHandler);

        // The last handler keeps a null successor, so a link that no handler accepts makes route
        // return false.
        downloadHandler.setNext(new AdActivityActionHandler());
    }

    public static boolean route(Context context, String deepLink) {
        long startTime = System.currentTimeMillis();
        boolean handle = head.handle(context, deepLink);
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284843L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return handle;
    }
}
