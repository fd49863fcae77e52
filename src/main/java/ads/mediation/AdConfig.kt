/*
 * Holds compile-time constants in a companion object: an SDK name, three integer modes numbered 1
 * to 3, an app id, five placement ids, and a banner width and height of 300 by 150.
 */
package ads.mediation

class AdConfig {
    companion object {

        const val sdkName = "TTMediationSDK"

        const val modeOne = 1

        const val modeTwo = 2

        const val modeThree = 3

        const val appId = "YOUR_APP_ID"

        const val placementIdOne = "YOUR_PLACEMENT_ID_1"

        const val placementIdTwo = "YOUR_PLACEMENT_ID_2"

        const val placementIdThree = "YOUR_PLACEMENT_ID_3"

        const val placementIdFour = "YOUR_PLACEMENT_ID_4"

        const val placementIdFive = "YOUR_PLACEMENT_ID_5"

        const val bannerWidth = 300

        const val bannerHeight = 150

    }
}
