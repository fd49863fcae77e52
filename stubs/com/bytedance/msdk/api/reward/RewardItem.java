// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.reward.RewardItem (not served by the registry).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
