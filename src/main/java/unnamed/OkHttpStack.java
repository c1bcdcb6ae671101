/*
 * Lets Volley send requests through OkHttp. performRequest copies the Volley request's headers,
 * method and body into an OkHttp request. It runs that request synchronously on a client copy
 * whose connect, read and write timeouts all equal the request's timeout. The reply is then
 * converted into an Apache HttpResponse with status line, headers and a streaming entity. The
 * method codes in the switch follow Volley's Request.Method values.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.syvetor.vipgift.StringDecoder;

public class OkHttpStack implements HttpStack {

	private final OkHttpClient client;

	public OkHttpStack(OkHttpClient client) {
		this.client = client;
	}

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
		int timeoutMs = request.getTimeoutMs();

		// newBuilder keeps the base client's pool and settings, so the per-request timeouts leave
		// the shared client unchanged. For example, a 2500 ms Volley timeout sets all three
		// timeouts to 2500 ms.
		OkHttpClient client = this.client.newBuilder()
				.readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.build();

		okhttp3.Request.Builder okhttp3RequestBuilder = new okhttp3.Request.Builder();
		Map headers = request.getHeaders();
		// The request's own headers are added first, then additionalHeaders. addHeader appends, so
		// a name found in both maps is sent twice.
		Iterator requestBuilder1 = headers.entrySet().iterator();

		while (requestBuilder1.hasNext()) {
			Entry entry = (Entry) requestBuilder1.next();
			okhttp3RequestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
		}

		requestBuilder1 = additionalHeaders.entrySet().iterator();

		while (requestBuilder1.hasNext()) {
			Entry entry1 = (Entry) requestBuilder1.next();
			okhttp3RequestBuilder.addHeader((String) entry1.getKey(), (String) entry1.getValue());
		}

		setConnectionParametersForRequest(okhttp3RequestBuilder, request);
		okhttp3.Request okhttp3Request1 = okhttp3RequestBuilder.url(request.getUrl()).build();
		Call okHttpCall = client.newCall(okhttp3Request1);
		// Blocks the calling thread until the reply arrives. Network failures come out as
		// IOException to Volley's caller.
		Response okHttpResponse = okHttpCall.execute();
		StatusLine requestBuilder = new BasicStatusLine(toProtocolVersion(okHttpResponse.protocol()), okHttpResponse.code(), okHttpResponse.message());
		BasicHttpResponse response1 = new BasicHttpResponse(requestBuilder);
		response1.setEntity(toHttpEntity(okHttpResponse));
		Headers responseHeaders = okHttpResponse.headers();
		int i = 0;

		for (int len = responseHeaders.size(); i < len; ++i) {
			String name = responseHeaders.name(i);
			String value = responseHeaders.value(i);
			// Skips header entries with a null name, so only named headers are copied into the
			// Apache response.
			if (name != null) {
				response1.addHeader(new BasicHeader(name, value));
			}
		}

		return response1;
	}

	/**
	 * The body stream is passed on unread and stays open until the consumer reads or closes the
	 * entity. The content length can be -1 when unknown.
	 */
	private static HttpEntity toHttpEntity(Response okHttpResponse) throws IOException {
		BasicHttpEntity entity = new BasicHttpEntity();
		ResponseBody body = okHttpResponse.body();
		entity.setContent(body.byteStream());
		entity.setContentLength(body.contentLength());
		// The content encoding comes from a response header and is null when that header is
		// absent.
		entity.setContentEncoding(okHttpResponse.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
		if (body.contentType() != null) {
			// Keeps only the media type's main type; for example, "application/json" becomes
			// "application".
			entity.setContentType(body.contentType().type());
		}

		return entity;
	}

	private static void setConnectionParametersForRequest(okhttp3.Request.Builder builder, Request<?> request) throws IOException, AuthFailureError {
		switch (request.getMethod()) {
			// Code -1 is Volley's deprecated GET-or-POST. A non-null post body makes it a POST;
			// otherwise the builder keeps its default GET.
			case -1:
				byte[] postBody = request.getPostBody();
				if (postBody != null) {
					builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
				}
				break;
			case 0:
				builder.get();
				break;
			case 1:
				// POST, PUT and PATCH take their body from getBody, with the content type from
				// getBodyContentType.
				builder.post(buildRequestBody(request));
				break;
			case 2:
				builder.put(buildRequestBody(request));
				break;
			case 3:
				builder.delete();
				break;
			case 4:
				builder.head();
				break;
			case 5:
				// Codes 5 and 6 each send a method name taken from a decoded string, with no body.
				builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), (RequestBody) null);
				break;
			case 6:
				builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), (RequestBody) null);
				break;
			case 7:
				builder.patch(buildRequestBody(request));
				break;
			default:
				// Any method code not listed above throws instead of falling back to a default.
				throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	private static RequestBody buildRequestBody(Request request) throws AuthFailureError {
		byte[] body = request.getBody();
		return body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
	}

	private static ProtocolVersion toProtocolVersion(Protocol protocol) {
		// Maps OkHttp's protocol to an Apache protocol version. SPDY_3 becomes version 3.1 and
		// HTTP_2 becomes 2.0. Any other constant throws IllegalAccessError.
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
}
