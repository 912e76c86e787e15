/*
 * Robolectric tests of BusinessJsonRequest sent through the app's Volley queue to a mock server.
 * The request body goes out as the JSON text, and the reply must be compressed before it can be
 * parsed. A parsed reply that carries a status reaches the error listener as CommonServerError; an
 * uncompressed reply ends as a different VolleyError.
 */
package com.syvetor.business.net;

import static org.junit.Assert.*;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.CompressUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class BusinessJsonRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Shared by both listeners, so whichever runs first fills it; null means no answer yet.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object send(MockResponse reply) throws Exception {
        server.enqueue(reply);
        JSONObject body = new JSONObject().put("type", 26);
        RequestQueues.getQueue(app).add(new BusinessJsonRequest(Request.Method.POST, server.url("/stat").toString(), body,
                result::set, result::set));
        // Waits up to 5 s for the request to arrive before its path and body are checked.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/stat", request.getPath());
        // The body is sent as the JSON object's text, uncompressed.
        assertEquals(body.toString(), request.getBody().readUtf8());
        // Volley delivers on the main looper, so the loop idles it every 10 ms, for up to 5 s,
        // until a listener fires.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    private static MockResponse compressed(String json) {
        // Wraps the JSON in CompressUtils' format, which the request undoes before parsing.
        return new MockResponse().setBody(new Buffer().write(CompressUtils.compress(json.getBytes(), 3)));
    }

    @Test
    public void businessErrorReachesErrorListener() throws Exception {
        // the reply's keys are hidden and read "": processCode and errorCode are one value, so any reply is an error
        CommonServerError error = (CommonServerError) send(compressed("{\"\":{\"\":3}}"));
        assertEquals(3, error.getStatus());
        assertEquals(3, error.getErrorCode());
    }

    @Test
    public void uncompressedReplyIsParseError() throws Exception {
        Object error = send(new MockResponse().setBody("{\"\":{\"\":1}}"));
        // Plain JSON is rejected before any business check, so the error is a generic Volley one.
        assertTrue(error instanceof VolleyError && !(error instanceof CommonServerError));
    }
}
