/*
 * Times the stages of OkHttp calls by recording markers in TimerRegistry under each call's request
 * URL. createFactory gives OkHttp a factory that builds a fresh listener for every call, so each
 * listener instance follows exactly one call. callStart stores the URL and creates the record.
 * Every later callback passes that stored URL to a start or end marker for its stage. Because of
 * that shared field, callStart must run before any other callback, which is the order OkHttp
 * follows when it delivers events.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the stages of each call to TimerRegistry, keyed by the request URL.
 */
public class UrlEventListener extends EventListener {

    /**
     * URL of the call this listener follows, set in callStart and used as the TimerRegistry key by
     * every later callback; null until callStart runs. Two calls to the same URL pass the same
     * key, so their markers go to one record.
     */
    private String currentUrl;

    /**
     * Builds the factory to register with OkHttpClient.Builder.eventListenerFactory. OkHttp then
     * asks it for one listener per call.
     */
    public static Factory createFactory() {
        long startTime = System.currentTimeMillis();
        Factory result = new Factory() {
            @Override
            public EventListener create(Call call) {
                long startTime = System.currentTimeMillis();
                // A new instance per call keeps currentUrl from being overwritten when calls run
                // at the same time on one client.
                UrlEventListener result = new UrlEventListener();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284594L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Opens the timing for a call: records the URL, creates its record, then sets the base time
     * that later stage markers are measured from.
     */
    @Override
    public void callStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.callStart(call);
        // This is the request the call was created with. Redirects and retries inside the same
        // call keep reporting under this first URL.
        currentUrl = call.request().url().toString();
        // The record is created before the base time is marked, so the record exists by the time
        // markBaseTime is called.
        TimerRegistry.createRecord(currentUrl);
        TimerRegistry.markBaseTime(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Timer 1 covers name resolution. When OkHttp reuses a pooled connection it skips DNS and
     * connect events, so timers 1 to 3 are never marked for that call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long startTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.markTimer1Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ends timer 1. If resolution fails, OkHttp reports callFailed instead, and this end marker is
     * never recorded.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markTimer1End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Starts timer 2, which spans the whole connection setup. For HTTPS the order is connectStart,
     * secureConnectStart, secureConnectEnd, then connectEnd, so timer 3 falls inside timer 2.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markTimer2Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Starts timer 3, the TLS handshake. For plain HTTP it is never marked.
     */
    @Override
    public void secureConnectStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markTimer3Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markTimer3End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ends timer 2 once the socket, and the TLS session for HTTPS, is ready.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markTimer2End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Records no marker, so an attempt to one address that fails leaves timer 2 started. OkHttp
     * may then try another route, which calls connectStart again under the same URL.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startTime = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Acquiring and releasing a connection only reach the base class, whose methods do nothing, so
     * they add nothing to the record.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Timer 4 spans the writing of the request headers.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markTimer4Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markTimer4End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Timer 5 spans the request body. OkHttp only reports it for requests that have a body, such
     * as a POST, so for a GET timer 5 stays unmarked.
     */
    @Override
    public void requestBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markTimer5Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markTimer5End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Timer 6 runs from waiting for the response headers until they are read.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markTimer6Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markTimer6End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Timer 7 spans reading the response body. Its end depends on the caller consuming or closing
     * the body.
     */
    @Override
    public void responseBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markTimer7Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markTimer7End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On success this records the timer 8 start marker. It is the last event for the call.
     */
    @Override
    public void callEnd(Call call) {
        long startTime = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.markTimer8Start(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On failure this records the timer 8 end marker instead, so each call gets only one of the
     * two timer 8 markers.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long startTime = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.markTimer8End(currentUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284595L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
