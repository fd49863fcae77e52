// Stands in for the Baidu map search SDK enum com.baidu.mapapi.search.weather.LanguageType (not served by the registry).
package com.baidu.mapapi.search.weather;

public enum LanguageType {
    LanguageTypeChinese
}
