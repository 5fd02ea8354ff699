// Stand-in for the GroMore mediation SDK com.bytedance.msdk: Baidu settings of a slot (the placeholder ads use none).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
