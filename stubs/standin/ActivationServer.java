package standin;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad service's device-activation server (not rebuilt): a loopback HTTP server answering
 * POST /device/activate from what it is sent. A device id is activated (code 200) with the channel it sent, as a
 * nature-channel user when it sent none, and its attribution count is how often it was activated before;
 * a request without a device id gets code 400. start() points DeviceActivateManager's setting at it.
 */
public final class ActivationServer {
    private final Map<String, Integer> activations = new HashMap<>();
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/device/activate", exchange -> {
            byte[] answer = answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/device/activate";
        System.setProperty("vipgift.activate.url", url);
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    synchronized String answer(String request) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject sent = new JSONObject(request);
            String deviceId = sent.optString("deviceId");
            if (deviceId.isEmpty()) {
                return answer.put("code", 400).toString();
            }
            int before = activations.getOrDefault(deviceId, 0);
            activations.put(deviceId, before + 1);
            String channel = sent.optString("channel");
            return answer.put("code", 200).put("nature", channel.isEmpty()).put("activityChannel", channel)
                    .put("attributionCount", before).toString();
        } catch (Exception e) {
            return "{\"code\":400}";
        }
    }
}
