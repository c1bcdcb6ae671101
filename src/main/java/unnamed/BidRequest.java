/*
 * Plain data classes mirror the JSON bid request, with fastjson JSONField annotations fixing each
 * wire name, for example tagId to "tagid", lon to "long" and androidId to "android_id". Nested
 * static classes form the tree: request, impression list with video, app, device with geo and ext,
 * plus the request ext. All fields are public and mutable; AdRequester fills them and serializes
 * the whole tree with JSON.toJSONString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * 发送到广告服务器的竞价请求格式。
 */
public class BidRequest  {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "cur")
    public List<String> cur;
    @JSONField(name = "ext")
    public ExtInfo ext;

    public static class Impression {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @JSONField(name = "video")
        public Video video;
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * Width and height are primitives, so they are always written (0 if unset); the boxed
         * duration fields can be null and are then left out.
         */
        public static class Video {
            @JSONField(name = "w")
            public int w;
            @JSONField(name = "h")
            public int h;
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        public String name;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * Primitive ints default to 0 and are always emitted, so an unset connectionType
         * serializes as 0.
         */
        @JSONField(name = "w")
        public int w;
        @JSONField(name = "h")
        public int h;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        /**
         * The field initializer supplies a default that AdRequester replaces before serializing.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "osv")
        public String osv;
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "country")
            public String country;
            @JSONField(name = "lat")
            public String lat;
            /**
             * Java forbids "long" as an identifier, so the field is named lon and mapped back to
             * "long" on the wire.
             */
            @JSONField(name = "long")
            public String lon;
        }

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    /**
     * Boxed Boolean fields allow a third, unset state: left null, they are omitted from the JSON
     * rather than sent as false.
     */
    public static class ExtInfo {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @JSONField(name = "opensdk_ver")
        public String openSdkVer;
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
}
