// Stand-in for HumeSDK (com.bytedance.hume): the channel that Hume packing writes into the apk; this build is not Hume-packed, so there is none.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return null;
    }
}
