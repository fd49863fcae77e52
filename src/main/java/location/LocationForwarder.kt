package location

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

/**
 * Location listener registered with the LocationClient; passes each result to its subscriber.
 */
class LocationForwarder(private val subscriber: EventSubscriber) : BDAbstractLocationListener() {
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        subscriber.onReceiveLocation(bdLocation)
    }
}
