// Stand-in for the GroMore mediation SDK com.bytedance.msdk: the granted reward.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
