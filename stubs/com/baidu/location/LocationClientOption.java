// Stands in for the Baidu location SDK class com.baidu.location.LocationClientOption (not served by the registry).
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    }

    public void setOpenGps(boolean openGps) {
    }

    /** 0 asks for one fix; from 1000 ms on, a fix is reported every scanSpan ms while started. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
