/*
 * Pairs a key with a value and a flag marking whether the value is encoded.
 */
package app.data2

class EncodedField @JvmOverloads constructor(
        val key: String,
        val value: Any,
        val isEncoded: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is EncodedField) {
            return false
        }
        // Only keys are compared, so two fields with the same key but different values collapse to
        // one in a hash set.
        return other.key == this.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
