/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the request parameters of a
 * native/express/splash request (wanted size in px or dp as the caller gives it, extra key/values). */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public final class RequestParameters {
    private final int width;
    private final int height;
    private final Map<String, String> extras;

    private RequestParameters(Builder b) {
        this.width = b.width;
        this.height = b.height;
        this.extras = new HashMap<>(b.extras);
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
