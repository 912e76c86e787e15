/*
 * Lets Volley send its requests through OkHttp. performRequest derives a per-request client with
 * Volley's timeout and copies both header maps into an OkHttp request. It maps the Volley method
 * and body onto that request and executes it synchronously. The OkHttp response is then rebuilt as
 * an Apache HttpResponse, with a status line, an entity that streams the body, and every header.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack
{
	/**
	 * This base client is never changed; each request builds its own copy through newBuilder.
	 */
	private final OkHttpClient client;
	
	public OkHttpStack(OkHttpClient client) {
		this.client = client;
	}
	

	/**
	 * Wraps the body's byte stream without reading it, so the caller must consume the content.
	 * Content length can be -1 when unknown, and the content type is set only when the body
	 * declares one.
	 */
	private static org.apache.http.HttpEntity convertToEntity(Response response) throws IOException
	{
		org.apache.http.entity.BasicHttpEntity entity = new org.apache.http.entity.BasicHttpEntity();
		
		
		okhttp3.ResponseBody body = response.body();

		entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null) {
            entity.setContentType(body.contentType().toString());
        }

		return entity;
		
	}
	
	
	/**
	 * DEPRECATED_GET_OR_POST becomes a POST only when getPostBody returns non-null; otherwise the
	 * builder keeps its default GET. OPTIONS and TRACE are set by name with a null body, and an
	 * unknown constant throws IllegalStateException.
	 */
	private static void applyRequestMethod(okhttp3.Request.Builder builder, com.android.volley.Request<?> request) throws IOException, AuthFailureError {

		switch (request.getMethod()) {
		case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST:
			
			byte[] postBody = request.getPostBody();
			
			if (postBody != null) {
				builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
			}
			break;
		case com.android.volley.Request.Method.GET:
			builder.get();
			break;
		case com.android.volley.Request.Method.DELETE:
			builder.delete();
			break;
		case com.android.volley.Request.Method.POST:
			builder.post(buildRequestBody(request));
			break;
		case com.android.volley.Request.Method.PUT:
			builder.put(buildRequestBody(request));
			break;
		case com.android.volley.Request.Method.HEAD:
			builder.head();
			break;
		case com.android.volley.Request.Method.OPTIONS:
			builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			break;
		case com.android.volley.Request.Method.TRACE:
			builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			break;
		case com.android.volley.Request.Method.PATCH:
			builder.patch(buildRequestBody(request));
			break;
		default:
			throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));

		}

	}

	/**
	 * A null body becomes an empty byte array with no media type, because the POST, PUT and PATCH
	 * builders require a body object.
	 */
	private static okhttp3.RequestBody buildRequestBody(com.android.volley.Request request) throws AuthFailureError
	{
		final byte[] body = request.getBody();
		
		if (body == null) {
			return okhttp3.RequestBody.create(new byte[0], null);
		}
		
		return  okhttp3.RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
		
	}

	
	/**
	 * Maps the negotiated protocol onto Apache's ProtocolVersion; SPDY_3 is reported as 3.1, and
	 * any other enum value throws IllegalAccessError.
	 */
	private static ProtocolVersion toProtocolVersion(okhttp3.Protocol protocol) {
		
		switch (protocol) {
		case HTTP_1_0:
			return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
		case HTTP_1_1:
			return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
		case SPDY_3:
			return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
		case HTTP_2:
			return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
		default:
			throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		}
	}
	
	/**
	 * arg1 carries the extra headers that Volley's network layer passes in alongside the request.
	 */
	@Override
	public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> arg1) throws IOException, AuthFailureError {
		
		int timeoutMs = request.getTimeoutMs();
		
		// The copy shares the base client's pool and dispatcher. Volley's timeout is applied
		// separately to connect, read and write, so a 2500 ms timeout allows up to 2500 ms for
		// each phase.
		OkHttpClient client = this.client.newBuilder()
				.readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.build();
		
		Request.Builder builder = new Request.Builder();		

		final Map<String, String> additionalHeaders = request.getHeaders();
		
		// addHeader appends rather than replaces, so a name present in both the request headers
		// and arg1 is sent twice, with the request's value first.
		for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
			builder.addHeader(entry.getKey(), entry.getValue());
		}

		
		final Map<String, String> headers = arg1;
		
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			builder.addHeader(entry.getKey(), entry.getValue());
		}
		
		
		applyRequestMethod(builder, request);
		
		
		okhttp3.Call call = client.newCall(builder.url(request.getUrl()).build());
		// Blocks the calling thread; an IOException from the call propagates to Volley.
		Response response = call.execute();		
		
		StatusLine statusLine = new BasicStatusLine(toProtocolVersion(response.protocol()), response.code(), response.message());
		
		BasicHttpResponse httpResponse = new BasicHttpResponse(statusLine);
		httpResponse.setEntity(OkHttpStack.convertToEntity(response));
		
		
		Headers responseHeaders = response.headers();
		
		// The index loop keeps repeated names, such as several Set-Cookie values, as separate
		// headers.
		for (int i = 0, len = responseHeaders.size(); i < len; i++) {
			final String name = responseHeaders.name(i), value = responseHeaders.value(i);
			
			if (name != null) {
				Header h = new BasicHeader(name, value);
				httpResponse.addHeader(h);
			}
		}
		
		return httpResponse;
	}

}
