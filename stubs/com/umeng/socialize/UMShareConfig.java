// Stands in for the Umeng share SDK class com.umeng.socialize.UMShareConfig (not served by the registry).
package com.umeng.socialize;

public class UMShareConfig {
}
