package ads.mediation

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the ad SDK once with the app id from AdConfig.
 */
object SdkInitializer {

    fun init(application: Application) {
        if (TTAdSdk.isInitSuccess()) {
            return
        }
        TTAdSdk.init(application, AdConfig.appId)
    }
}
