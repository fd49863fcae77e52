// Stands in for the Umeng share SDK class com.umeng.socialize.UMShareAPI (not served by the registry).
// Install checks ask the PackageManager; WeChat authorisation goes through the WeChat SDK, whose answer
// arrives at the app's own WXEntryActivity; other platforms report the authorisation at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (platform == SHARE_MEDIA.WEIXIN) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId, true);
            api.registerApp(PlatformConfig.weixinAppId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            api.sendReq(req);
            return;
        }
        // The Umeng SDK opens the platform's app and returns its tokens and user fields. Here,
        // platforms other than WeChat get onComplete at once, carrying only the platform name and
        // the QQ app id. setShareConfig, onActivityResult and release do nothing in this stub.
        Map<String, String> data = new HashMap<>();
        data.put("platform", platform.name());
        data.put("appId", PlatformConfig.qqAppId);
        listener.onComplete(platform, UMAuthListener.ACTION_AUTHORIZE, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
