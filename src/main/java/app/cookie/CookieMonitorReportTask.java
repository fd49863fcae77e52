/*
 * Detects a monitored cookie missing from an outgoing cookie header and commits a statistic naming
 * the cookie with its recorded text and Set-Cookie header. That data comes from the shared holder
 * returned by CookieManager.getMonitorHolder(), which CookieMonitorSaveTask fills in; with no
 * holder the task does nothing.
 */
package app.cookie;

import android.text.TextUtils;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import java.net.HttpCookie;

/**
 * Task to report cookie miss.
 */
public final class CookieMonitorReportTask implements Runnable {
    public final String url;
    public final String cookieHeader;

    public CookieMonitorReportTask(String url, String cookieHeader) {
        this.url = url;
        this.cookieHeader = cookieHeader;
    }

    @Override
    public void run() {
        if (CookieManager.getMonitorHolder() == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(CookieManager.getMonitorHolder().name) && HttpCookie.domainMatches(CookieManager.getMonitorHolder().domain, HttpUrl.parse(url).host())) {
                // Matching is a plain substring test for the text name followed by "=", so with
                // name sid the header "a=1; sid=9" is not reported, and an empty header never is.
                if (!TextUtils.isEmpty(cookieHeader) && !cookieHeader.contains(CookieManager.getMonitorHolder().name + "=")) {
                    CookieMonitorStat stat = new CookieMonitorStat(url);
                    stat.cookieName = CookieManager.getMonitorHolder().name;
                    stat.cookieText = CookieManager.getMonitorHolder().cookieText;
                    stat.setCookie = CookieManager.getMonitorHolder().setCookie;
                    stat.missType = 1;
                    AppMonitor.getInstance().commitStat(stat);
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e);
        }
    }
}
