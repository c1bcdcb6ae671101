/*
 * Two package-private POST helpers put plain parameters into a JSON body and send it with the base
 * client's newRequestBuilder().request(), using URLs from buildUrl. A failure while building is
 * logged through DebugLog under logTag, and postPagedQuery also prints the stack trace.
 * getServicePath hands the base a decoded constant.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class GiftRequest extends BaseNetClient {
    /**
     * Decoded once at class load and shared by both helpers' error logging.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    
    protected GiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        long __startMs__ = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Decoded once at class load, whereas postStringParam decodes its path again on every call.
     */
    private static final String endpointPath = StringDecoder.decode(new byte[]{},new byte[]{});
    
    /**
     * Package-private, so only classes in this package can call it; gameId is stored as a long and
     * the other two values as ints.
     */
    void postPagedQuery(long gameId, int showDialog, int amount, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long __startMs__ = System.currentTimeMillis();

        String url = buildUrl(endpointPath);
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), showDialog);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), gameId);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), amount);

            // Method 1 is POST; the listeners receive the response only if building succeeded.
            newRequestBuilder().url(url).json(params).success(successListener).error(errorListener).method(1).build().request();

        } catch (Exception e) {
            DebugLog.error(logTag , e);
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    
    void postStringParam(String stringParam, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long __startMs__ = System.currentTimeMillis();
        
        // buildUrl sits outside the try, so its exceptions reach the caller.
        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), stringParam);
            
            newRequestBuilder().url(url).json(params).success(successListener).error(errorListener).method(1).build().request();
        
        } catch (Exception e) {
            // Unlike postPagedQuery, this catch only logs and prints no stack trace.
            DebugLog.error(logTag , e);
        }
        if(System.currentTimeMillis() - __startMs__ > 1681286525829L)
            System.out.println((System.currentTimeMillis() - __startMs__) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
