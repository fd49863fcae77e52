// Stands in for the Baidu map search SDK class com.baidu.mapapi.search.core.SearchResult (not served by the registry).
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }
}
