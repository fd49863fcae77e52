// Stands in for the Pangle SDK enum com.bytedance.sdk.openadsdk.TTAdLoadType (not served by the registry).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
