/*
 * Wraps one mutable offset, so every holder of the same instance sees its updates.
 */
package app.data2

class OffsetHolder(var offSize: Long)
