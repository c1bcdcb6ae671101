/*
 * Timestamps each phase of an OkHttp call by forwarding lifecycle callbacks to RequestTimeTracker,
 * using the call's URL as the key. The factory builds a new listener for every call, and callStart
 * stores the URL in an instance field that every later callback passes on, so callStart must run
 * before the others or they pass a null key. Only the marker calls carry the data; connectFailed,
 * connectionAcquired and connectionReleased forward nothing. The request's own data is never read
 * beyond its URL, and byte counts, handshakes and exceptions are ignored.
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
 * Holds per-call state in currentUrl, so one instance should serve one call at a time; sharing a
 * single instance across concurrent calls would let one call's URL overwrite another's key.
 */
public class TimingEventListener extends EventListener {
    // URL of the call this listener reports on; set when the call starts
    private String currentUrl;

    /**
     * Returns a factory rather than a listener so OkHttp can ask it for a fresh listener per call,
     * keeping each call's URL apart from the others.
     */
    public static EventListener.Factory createFactory(){
        long startMillis = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory(){

            @Override
            public EventListener create(Call call) {
                long startMillis = System.currentTimeMillis();
                // A new instance per call means concurrent calls on different threads never share
                // the currentUrl field.
                TimingEventListener eventListener = new TimingEventListener();
                long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1681286525905L ) {
                   System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return eventListener;
            }
        };
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return factory;
    }


    @Override
    public void callStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callStart(call);
        // Assigned before the tracker call so this marker and all later ones use one identical
        // key.
        currentUrl =call.request().url().toString();
        RequestTimeTracker.markCallStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * OkHttp fires the DNS and connect callbacks only when it opens a new connection; a call that
     * reuses a pooled connection skips them, so the tracker gets no DNS or connect markers for
     * that call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long startMillis = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        RequestTimeTracker.markDnsStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startMillis = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        RequestTimeTracker.markDnsEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * May fire more than once per call when OkHttp tries several routes; after a failed first
     * route, markConnectStart is called again with the same URL for the next attempt.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startMillis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        RequestTimeTracker.markConnectStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectStart(call);
        RequestTimeTracker.markSecureConnectStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        RequestTimeTracker.markSecureConnectEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * For a TLS connection this comes after secureConnectEnd, so the secure-connect span lies
     * inside the connect span.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startMillis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        RequestTimeTracker.markConnectEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Records nothing, so a failed attempt leaves a connect start with no matching end unless a
     * later route reaches connectEnd.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startMillis = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Fires for reused and new connections alike, but is not forwarded, so connection reuse itself
     * is not visible to the tracker.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Header start and end bracket writing the request line and headers; the Request argument of
     * the end callback is not inspected.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        RequestTimeTracker.markRequestHeadersStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        RequestTimeTracker.markRequestHeadersEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * OkHttp fires the body callbacks only when the request has a body, so a GET call typically
     * skips both markers.
     */
    @Override
    public void requestBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyStart(call);
        RequestTimeTracker.markRequestBodyStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Only the moment is recorded; byteCount, e.g. 512 for a 512-byte upload, is dropped.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        RequestTimeTracker.markRequestBodyEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Marks when OkHttp starts reading the response headers, so the gap from requestBodyEnd or
     * requestHeadersEnd covers server wait time.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        RequestTimeTracker.markResponseHeadersStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        RequestTimeTracker.markResponseHeadersEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyStart(call);
        RequestTimeTracker.markResponseBodyStart(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Fires once the response body is fully read or closed, so a caller that never closes the body
     * delays this marker and the following callEnd.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        RequestTimeTracker.markResponseBodyEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Ends a successful call; for any one call OkHttp finishes with either this or callFailed,
     * never both.
     */
    @Override
    public void callEnd(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callEnd(call);
        RequestTimeTracker.markCallEnd(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The exception is passed to super but not to the tracker, so only the failure time is kept,
     * not its cause.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long startMillis = System.currentTimeMillis();
        super.callFailed(call, ioe);
        RequestTimeTracker.markCallFailed(currentUrl);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1681286525905L ) {
           System.out.println("" + elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
