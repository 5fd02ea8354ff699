package adsdk.util;

import ad.dispatch.AdDispatcher;

/**
 * Today's shown-video count of one ad type (4 reward, 5 full screen).
 */
public class VideoStats {
    public static int getVideoCountWithType(int type) {
        return AdDispatcher.getVideoCount(type);
    }
}
