/*
 * Parses a Set-Cookie header and, for the first cookie whose name equals the monitor holder's
 * name, records that cookie's text, domain and the raw header in the holder, then calls its
 * save(). CookieMonitorReportTask later compares outgoing headers against these values; parse
 * errors are logged, not thrown.
 */
package app.cookie;

import anet.channel.util.ALog;

import java.net.HttpCookie;
import java.util.List;

/**
 * Task to save setCookie
 */
public final class CookieMonitorSaveTask implements Runnable {
    public final String cookieHeader;

    public CookieMonitorSaveTask(String cookieHeader) {
        this.cookieHeader = cookieHeader;
    }

    @Override
    public void run() {
        if (CookieManager.getMonitorHolder() == null) {
            return;
        }
        try {
            List<HttpCookie> httpCookies = HttpCookie.parse(cookieHeader);
            for (HttpCookie c : httpCookies) {
                if (c.getName().equals(CookieManager.getMonitorHolder().name)) {
                    CookieManager.getMonitorHolder().cookieText = c.toString();
                    CookieManager.getMonitorHolder().domain = c.getDomain();
                    CookieManager.getMonitorHolder().setCookie = cookieHeader;
                    CookieManager.getMonitorHolder().save();
                    break;
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e);
        }
    }
}
