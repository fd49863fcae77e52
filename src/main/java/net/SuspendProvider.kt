/*
 * Declares a suspending source that yields a value of T or null.
 */
package net

interface SuspendProvider<T> {
    suspend fun await(): T?
}
