package com.selrario.app.network.entity

/**
 * One page of a paged list as the server sends it: [current] page number, [pages] page count, [records] the items.
 */
class PageList<T : Any> {
    var current: Int = 0
    var pages: Int = 0
    lateinit var records: T
}
