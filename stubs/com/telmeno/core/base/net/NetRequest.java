/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a request to a server, sent
   through Volley on the SDK's queue. builder(..) makes a JSON request (answer: the response JSON), requestBuilder(..)
   a text request (answer: the response body). The builder takes the body as json(..) or requestData(..) and the
   error listener as error(..) or fail(..), and the request goes out by request() or send(): the SDK's callers use
   both spellings. */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

public class NetRequest<T> {
    private final Context context;
    private final Request<T> request;

    protected NetRequest(Context context, Request<T> request) {
        this.context = context;
        this.request = request;
    }

    public static Builder<JSONObject> builder(Context context) {
        return new Builder<>(context, false);
    }

    public static Builder<String> requestBuilder(Context context) {
        return new Builder<>(context, true);
    }

    /** Puts the request on the SDK's queue. */
    public void request() {
        NetRequestQueue.getInstance(context).add(request);
    }

    public void send() {
        request();
    }

    public static class Builder<T> {
        private final Context context;
        private final boolean text;
        private String url;
        private JSONObject body;
        private int method = -2;
        private Response.Listener<T> successListener;
        private Response.ErrorListener errorListener;

        Builder(Context context, boolean text) {
            this.context = context;
            this.text = text;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> json(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder<T> requestData(JSONObject body) {
            return json(body);
        }

        /** A Volley Request.Method; without one a request with a body is a POST, one without a GET. */
        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<T> error(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener listener) {
            return error(listener);
        }

        @SuppressWarnings("unchecked")
        public NetRequest<T> build() {
            int m = method != -2 ? method : (body != null ? Request.Method.POST : Request.Method.GET);
            Response.Listener<T> ok = response -> {
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            };
            Response.ErrorListener ko = error -> {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            };
            Request<?> request;
            if (text) {
                final String content = body == null ? null : body.toString();
                request = new StringRequest(m, url, (Response.Listener<String>) ok, ko) {
                    @Override
                    public byte[] getBody() {
                        return content == null ? null : content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };
            } else {
                request = new JsonObjectRequest(m, url, body, (Response.Listener<JSONObject>) ok, ko);
            }
            return new NetRequest<>(context, (Request<T>) request);
        }
    }
}
