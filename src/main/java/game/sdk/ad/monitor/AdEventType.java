/*
 * Names the ad event action strings, such as request, show and click, as shared static fields.
 */
package game.sdk.ad.monitor;

public class AdEventType {
    public static String REQUEST = "request";
    public static String SHOW = "show";
    public static String CLICK = "click";
    public static String DOWNLOAD = "download";
    public static String ACTIVE = "active";
    public static String ERROR = "error";
}
