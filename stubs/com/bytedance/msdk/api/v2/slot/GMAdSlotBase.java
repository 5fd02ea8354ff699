// Stand-in for the GroMore mediation SDK com.bytedance.msdk: the request settings every ad slot shares.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotBase {
    public int adStyleType = 1, adCount = 1, width, height, orientation = 1, downloadType, rewardAmount, timeOut;
    public boolean muted, bidNotify;
    public float volume;
    public String userId, rewardName;
    public Map<String, String> customData;
    public final Map<String, Object> extra = new HashMap<>();

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setAdStyleType(int type) {
            slot.adStyleType = type;
            return (B) this;
        }

        public B setAdCount(int count) {
            slot.adCount = count;
            return (B) this;
        }

        public B setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return (B) this;
        }

        public B setOrientation(int orientation) {
            slot.orientation = orientation;
            return (B) this;
        }

        public B setDownloadType(int type) {
            slot.downloadType = type;
            return (B) this;
        }

        public B setBidNotify(boolean notify) {
            slot.bidNotify = notify;
            return (B) this;
        }

        public B setMuted(boolean muted) {
            slot.muted = muted;
            return (B) this;
        }

        public B setVolume(float volume) {
            slot.volume = volume;
            return (B) this;
        }

        public B setUserID(String userId) {
            slot.userId = userId;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return (B) this;
        }

        public B setExtraObject(String key, Object value) {
            slot.extra.put(key, value);
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
