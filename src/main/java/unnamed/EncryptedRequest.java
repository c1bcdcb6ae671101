/*
 * Builds JSON bodies for several POST calls and sends them through the inherited network client,
 * using URLs that buildUrl makes from decoded path strings. postEncryptedAmount, postRawString and
 * postEncryptedOrder build an inner JSON object and add a value from nextNonce. They encrypt the
 * object's text with AESUtils and put the ciphertext under one key of the outer body. The other
 * posts put their plain parameters straight into the body. Decimal amounts go through
 * toScaledDecimal, so they travel as three-decimal strings. nonceSeed is the only mutable state
 * shared between calls, and every method prints and drops exceptions, so a failure before sending
 * means no request goes out.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedRequest extends BaseNetClient {
    /**
     * Starts from the wall clock plus a random UUID hash, so two instances created in the same
     * millisecond usually start at different values; each nextNonce call adds to it.
     */
    private long nonceSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    // Advances the per-instance counter sent inside each encrypted payload
    private long nextNonce() {
        // Every method records a start time and, at the end, prints the elapsed milliseconds plus
        // a decoded suffix only when the elapsed time exceeds the fixed constant.
        long __startMs__ = System.currentTimeMillis();
        // Adds the current nanoTime to the seed and returns the new total; while nanoTime is
        // positive the values keep rising, e.g. seed 1000 plus 500 gives 1500, and a later call
        // adding 700 gives 2200.
        long next = nonceSeed += System.nanoTime();
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return next;
    }

    /**
     * Protected, so only this package or subclasses create instances; the base keeps the context
     * that NetRequest.builder(context) uses later.
     */
    protected EncryptedRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        // Overrides the base hook with a decoded constant string.
        long __startMs__ = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public void postEncryptedAmount(String userId, int mainProfit, Double extraProfit,
                                    Response.Listener<JSONObject> _successListener,
                                    Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        // buildUrl runs before the try, so an exception from it reaches the caller instead of
        // being printed and dropped.
        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject key = new JSONObject();
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), mainProfit);
            // When extraProfit is null its key is left out entirely. Otherwise it is unboxed,
            // rounded to three places and sent as a string, e.g. 1.5 becomes "1.500".
            if(null != extraProfit) {
                key.put(StringDecoder.decode(new byte[]{},new byte[]{}), toScaledDecimal(extraProfit) .toString());
            }
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), userId);
            // The nonce goes in last, before logging and encryption, so two payloads with
            // identical fields still differ.
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), nextNonce());
            // Logs the inner JSON in plaintext before it is encrypted.
            DebugLog.verbose(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}) + key.toString());
            // The ciphertext of the inner object's string form becomes the only field of the outer
            // body; the request is sent with method 1, which is POST in Volley.
            String encrypted = AESUtils.encrypt(key.toString());
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), encrypted);
            ((NetRequest) NetRequest.builder(context).url(url).json(params).success(_successListener).error(_errorListener).method(1).build()).send();
        } catch (Exception e) {
            // Catches JSON, encryption and send failures alike; the listeners are not told.
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postEmpty(Response.Listener<JSONObject> _successListener,
                          Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // Uses the base class's newRequestBuilder and request() rather than building a
            // NetRequest and calling send() as the encrypted methods do; the body is an empty JSON
            // object.
            newRequestBuilder().url(url).json(params).success(_successListener).error(_errorListener).method(1).build().request();
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postRawString(String orderId,int payType, Double price,
                              Response.Listener<JSONObject> _successListener,
                              Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject key = new JSONObject();
            // Same construction as postEncryptedAmount with payType, price and orderId, but
            // without the DebugLog call, so the plaintext is never logged here.
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), payType);
            if(null != price) {
                key.put(StringDecoder.decode(new byte[]{},new byte[]{}), toScaledDecimal(price) .toString());
            }
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), orderId);
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), nextNonce());
            String encrypted = AESUtils.encrypt(key.toString());
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), encrypted);
            ((NetRequest) NetRequest.builder(context).url(url).json(params).success(_successListener).error(_errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postEncryptedOrder(String orderId,int payType, Double price,
                                                String productID,
                                                Double originPrice, String orderTime,
                                                String currencyCode,
                                                String extra,
                                                String adsPlacement,

                                                Response.Listener<JSONObject> _successListener,
                                                Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject key = new JSONObject();
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), payType);
            // price is rounded and sent as a string, while originPrice below goes in as a raw
            // double number, e.g. 9.99 arrives as "9.990" for price but as 9.99 for originPrice.
            if(null != price) {
                key.put(StringDecoder.decode(new byte[]{},new byte[]{}), toScaledDecimal(price) .toString());
            }
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), productID);
            if(null != originPrice) {
                key.put(StringDecoder.decode(new byte[]{},new byte[]{}), originPrice.doubleValue());
            }
            // These string fields are put without null checks; org.json's put with a null value
            // removes the key instead of storing null.
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), extra);
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), orderTime);
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), adsPlacement);
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), currencyCode);
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), orderId);
            // The nonce is added after every order field, then the whole object is logged in
            // plaintext and encrypted.
            key.put(StringDecoder.decode(new byte[]{},new byte[]{}), nextNonce());
            DebugLog.verbose(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}) + key.toString());
            String encrypted = AESUtils.encrypt(key.toString());
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), encrypted);
            ((NetRequest) NetRequest.builder(context).url(url).json(params).success(_successListener).error(_errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postString(String stringParam, Response.Listener<JSONObject> _successListener,
                           Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // stringParam is sent unencrypted as the body's only field, through the base builder's
            // request() path.
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), stringParam);
            newRequestBuilder().url(url).json(params).success(_successListener).error(_errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postStringAndInt(String stringParam,int intParam, Response.Listener<JSONObject> _successListener,
                           Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // Puts the int and string parameters side by side in a plain body; no encryption or
            // nonce.
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), intParam);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), stringParam);
            newRequestBuilder().url(url).json(params).success(_successListener).error(_errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postEncryptedSimple(String stringParam, Response.Listener<JSONObject> _successListener,
                                    Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // The body carries stringParam unencrypted, yet it is sent through NetRequest.send()
            // like the encrypted calls.
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), stringParam);
            ((NetRequest) NetRequest.builder(context).url(url).json(params).success(_successListener).error(_errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void postStringDirect(String stringParam, Response.Listener<JSONObject> _successListener,
                           Response.ErrorListener _errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // Same shape as postString: one plain string field, sent with request().
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), stringParam);
            newRequestBuilder().url(url).json(params).success(_successListener).error(_errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public BigDecimal toScaledDecimal(double src) {
        long __startMs__ = System.currentTimeMillis();

        // new BigDecimal(double) keeps the exact binary value before rounding half-up to three
        // places, e.g. 0.1 is really 0.1000000000000000055… and becomes 0.100. NaN or infinity
        // makes the constructor throw NumberFormatException, which the callers' catch blocks
        // absorb, so no request is sent.
        BigDecimal r = new BigDecimal(src).setScale(3,BigDecimal.ROUND_HALF_UP);
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return r;
    }
}
