package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import anet.channel.GlobalAppRuntimeInfo;

/**
 * Cookie state the cookie tasks work on: the current Cookie header, the last saved one, and the monitored cookie
 * (kept in SharedPreferences).
 */
public final class CookieManager {
    private static final String PREFS = "cookie_monitor";
    private static volatile String cookieHeader;
    private static volatile CookieHolder savedCookie;
    private static volatile CookieMonitorHolder monitorHolder;

    private CookieManager() {
    }

    public static String getCookieHeader() {
        return cookieHeader;
    }

    public static void setCookieHeader(String header) {
        cookieHeader = header;
    }

    public static void saveCookie(CookieHolder holder) {
        savedCookie = holder;
    }

    public static CookieHolder getSavedCookie() {
        return savedCookie;
    }

    /** The monitored cookie; null until one is set. */
    public static CookieMonitorHolder getMonitorHolder() {
        return monitorHolder;
    }

    public static void setMonitorHolder(CookieMonitorHolder holder) {
        monitorHolder = holder;
    }

    public static final class CookieHolder {
        public final String cookie;

        public CookieHolder(String cookie) {
            this.cookie = cookie;
        }
    }

    public static final class CookieMonitorHolder {
        public String name;
        public String domain;
        public String cookieText;
        public String setCookie;

        public CookieMonitorHolder(String name, String domain) {
            this.name = name;
            this.domain = domain;
        }

        /** Writes the holder to SharedPreferences once the network runtime has a context. */
        public void save() {
            Context context = GlobalAppRuntimeInfo.getContext();
            if (context == null) {
                return;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            editor.putString("name", name).putString("domain", domain)
                    .putString("cookieText", cookieText).putString("setCookie", setCookie).apply();
        }
    }
}
