// Stands in for the Baidu location SDK class com.baidu.location.BDAbstractLocationListener (not served by the registry).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
