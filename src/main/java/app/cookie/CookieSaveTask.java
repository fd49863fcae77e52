/*
 * Snapshots CookieManager's current cookie header into a new CookieHolder and hands it to
 * CookieManager.saveCookie; a null or empty header is skipped.
 */
package app.cookie;

import android.text.TextUtils;

import anet.channel.util.ALog;

/**
 * Cookie save task.
 */
public final class CookieSaveTask implements Runnable {

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(CookieManager.getCookieHeader())) {
                CookieManager.saveCookie(new CookieManager.CookieHolder(CookieManager.getCookieHeader()));
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "", null, e);
        }
    }
}
