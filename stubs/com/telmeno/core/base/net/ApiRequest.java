/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a JSON request on a given Volley
   queue (ApiRequest.create(queue).setUrl(..)...build().send()). */
package com.telmeno.core.base.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class ApiRequest {
    private final RequestQueue queue;
    private final Request<JSONObject> request;

    private ApiRequest(RequestQueue queue, Request<JSONObject> request) {
        this.queue = queue;
        this.request = request;
    }

    public static Builder create(RequestQueue queue) {
        return new Builder(queue);
    }

    public void send() {
        queue.add(request);
    }

    public static class Builder {
        private final RequestQueue queue;
        private String url;
        private JSONObject body;
        private int method = Request.Method.GET;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;

        Builder(RequestQueue queue) {
            this.queue = queue;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public ApiRequest build() {
            Response.Listener<JSONObject> ok = response -> {
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            };
            Response.ErrorListener ko = error -> {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            };
            return new ApiRequest(queue, new JsonObjectRequest(method, url, body, ok, ko));
        }
    }
}
