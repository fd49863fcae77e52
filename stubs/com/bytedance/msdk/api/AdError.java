// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.AdError (not served by the registry).
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
