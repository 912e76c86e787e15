package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

/**
 * This class connects to the given URL and makes a POST with the given data.
 */
class HttpPoster {

    private static final int TIMEOUT_MS = 3000;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Posts the form with given URL and data. Throws an IOException if one occurs during
     * communication.
     *
     * @param params Map of field name and value, these will be url encoded in the final request.
     * @param url Url to post to.
     */
    static void postForm(Map<?, ?> params, URL url)
            throws UnsupportedEncodingException, IOException, KeyManagementException,
            NoSuchAlgorithmException {

        URLConnection connection = openConnection(url);

        StringBuilder builder = new StringBuilder();
        for (Iterator<?> iter = params.keySet().iterator(); iter.hasNext();) {
            if (builder.length() != 0) {
                builder.append('&');
            }
            String key = (String) iter.next();
            builder.append(URLEncoder.encode(key, charsetName()));
            builder.append('=');
            builder.append(URLEncoder.encode((String) params.get(key), charsetName()));
        }

        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(builder.toString());
        writer.flush();
        writer.close();

        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            AppLog.debug(LOG_TAG, line);
        }
        reader.close();
    }

    // the form's charset is a hidden name: where it reads empty, the platform's charset encodes the form
    private static String charsetName() {
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        return name.isEmpty() ? java.nio.charset.Charset.defaultCharset().name() : name;
    }

    private static URLConnection openConnection(URL url)
            throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslCtx = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // null trust managers select the platform's default certificate validation
            sslCtx.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory factory = sslCtx.getSocketFactory();
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(factory);
        }
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }
}
