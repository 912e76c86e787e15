/*
 * Describes the JSON body of a bid request as plain public fields, each written under the name in
 * its @JSONField. Impressions, app and device nest as objects, with geo and ext inside the device,
 * alongside a request-level ext. AdBidClient fills only some fields; fastjson leaves null fields
 * out by default. Primitive int fields such as w, h and connectiontype are always written, as 0
 * when unset.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequestBody {
    /**
     * 请求的唯一 ID。
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * imp 数组包含一次或多次广告（自然）展示的请求。
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;
    /**
     * app 提供了发布者应用程序的各种详细信息。
     */
    @JSONField(name = "app")
    public App app;
    /**
     * 包含用户设备的各种详细信息。
     */
    @JSONField(name = "device")
    public Device device;

    /**
     * 货币类型。
     */
    @JSONField(name = "cur")
    public List<String> currencies;

    /**
     * Holds the request-level extensions, of which AdBidClient sets only buyer_id.
     */
    @JSONField(name = "ext")
    public RequestExt ext;

    /**
     * AdBidClient sends a list holding exactly one Impression, whose id it leaves unset.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String impId;

        /**
         * Impression的视频属性
         */
        @JSONField(name = "video")
        public Video video;

        /**
         * 这个标识在媒体合作方对应的广告位id
         */
        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        /**
         * The minduration and maxduration fields use Integer rather than int, so when unset they
         * stay null and are omitted rather than sent as 0.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            /**
             * 视频广告的最小时长(单位为秒)
             */
            @JSONField(name = "minduration")
            public Integer minDuration;

            /**
             * 视频广告的最大时长(单位为秒)
             */
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    /**
     * AdBidClient puts the caller's adAppId in id, the package name in bundle and the app label in
     * name.
     */
    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        public String appName;
    }

    /**
     * width and height are ints, so they are serialized even when zero.
     */
    public static class Device {
        /**
         * User-Agent，浏览器内核信息的特征字符串
         */
        @JSONField(name = "ua")
        public String userAgent;

        /**
         * ipv4地址
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * ipv6地址
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 屏幕宽度
         */
        @JSONField(name = "w")
        public int width;

        /**
         * 屏幕高度
         */
        @JSONField(name = "h")
        public int height;

        /**
         * 网络连接类型(0:未知网络, 1:有线网络, 2:无线网络, 4:2G网络, 5:3G网络, 6:4G网络)
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        /**
         * 设备识别码
         */
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * AdBidClient fills only country, so lat and long stay null and are omitted.
         */
        @JSONField(name = "geo")
        public Geo geo;

        public static class Geo {
            /**
             * 国家代码
             */
            @JSONField(name = "country")
            public String country;

            /**
             * 地理纬度
             */
            @JSONField(name = "lat")
            public String lat;

            /**
             * 地理经度
             */
            @JSONField(name = "long")
            public String lon;
        }

        /**
         * 设备制造商
         */
        @JSONField(name = "make")
        public String make;
        /**
         * 设备型号信息
         */
        @JSONField(name = "model")
        public String model;
        /**
         * 操作系统
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * 操作系统版本
         */
        @JSONField(name = "osv")
        public String osVersion;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public String deviceType;

        /**
         * Has no default value; AdBidClient sets it on every request.
         */
        @JSONField(name = "language")
        public String language;


        /**
         * Serialized as device.ext. AdBidClient never sets time_zone, so it is omitted.
         */
        public static class DeviceExt {
            /**
             * oaid信息
             */
            @JSONField(name = "oaid")
            public String oaid;
            /**
             * Filled from DeviceUtils.getAndroidId.
             */
            @JSONField(name = "android_id")
            public String androidId;
            /**
             * 时区
             */
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        @JSONField(name = "ext")
        public DeviceExt ext;

    }

    /**
     * 请求级别的扩展
     */
    public static class RequestExt {
        /**
         * Copies the caller's buyerId. The Boolean fields below use the wrapper type, so unset
         * flags stay null and are omitted instead of being sent as false.
         */
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        /**
         * SDK Version
         */
        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;
        @JSONField(name = "support_h265")
        public Boolean supportH265;

        /**
         * Never set by AdBidClient, like the other flags in this class.
         */
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
}
