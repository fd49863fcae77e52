package location

import com.baidu.location.BDLocation

/**
 * Receives the locations a [LocationForwarder] hands on.
 */
interface EventSubscriber {
    fun onReceiveLocation(bdLocation: BDLocation?)
}
