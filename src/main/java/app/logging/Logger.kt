package app.logging

/** The same logger as logging.Logger, under the name this package's callers import. */
typealias Logger = logging.Logger
