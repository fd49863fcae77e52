// Stand-in for anet.channel.statist.CookieMonitorStat (Alibaba anet; com.umeng.umsdk:push 6.0.1 ships anet without it):
// the statistic reported when a monitored cookie is missing from a request.
package anet.channel.statist;

public class CookieMonitorStat extends StatObject {
    public String url;
    public String cookieName;
    public String cookieText;
    public String setCookie;
    public int missType;

    public CookieMonitorStat(String url) {
        this.url = url;
    }
}
