// Stands in for anet.channel.statist.CookieMonitorStat, a network statistic of the Umeng push SDK's
// networking library that the served push 6.0.1 lacks: a cookie missing from a request, for AppMonitor.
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
