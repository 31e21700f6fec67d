/*
 * Holds a shared, mutable map of boolean ad switches keyed by name.
 */
package game.sdk.ad.manager;

import java.util.HashMap;
import java.util.Map;

//关闭广告
public class AdSwitches {

    public static Map<String, Boolean> disable = new HashMap<String, Boolean>();

}
