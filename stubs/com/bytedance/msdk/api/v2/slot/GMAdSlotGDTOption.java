// Stand-in for the GroMore mediation SDK com.bytedance.msdk: GDT settings of a slot (the placeholder ads use none).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
