// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: start-up; ads load only after init with an app id.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    public static String appId;
    public static final Map<String, Object> customMap = new HashMap<>();

    public static void initCustomMap(Map<String, ?> map) {
        customMap.putAll(map);
    }

    public static void integrationChecking(Context context) {
        Log.i("anythink", "integration checking: stand-in SDK, no networks bundled");
    }

    public static void init(Context context, String id, String key) {
        if (!TextUtils.isEmpty(id)) {
            appId = id;
        }
    }

    /** The error an ad answers when it can't load, or null when it can. */
    public static AdError loadError(String placementId) {
        if (appId == null) {
            return new AdError("2001", "SDK not initialized");
        }
        if (TextUtils.isEmpty(placementId)) {
            return new AdError("3001", "placement id is empty");
        }
        return null;
    }
}
