package util

/** The same screen helper as screen.ScreenUtils, under the name this package's callers import. */
typealias ScreenUtils = screen.ScreenUtils
