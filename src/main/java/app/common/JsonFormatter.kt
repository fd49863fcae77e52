/*
 * Pretty-prints a JSON string in one pass over its characters, without parsing it or tracking
 * string literals.
 */
package app.common

import kotlin.jvm.JvmStatic

object JsonFormatter {
    
    /** 按括号和逗号换行并用制表符缩进；转义的逗号后不换行 */
    @JvmStatic
    fun format(jsonStr: String?): String {
        // Null or empty input returns an empty string rather than throwing.
        if (jsonStr == null || "" == jsonStr) {
            return ""
        }
        val sb = StringBuilder()
        // Both chars start as NUL, so a comma at index 0 is never treated as escaped.
        var last: Char = 0.toChar()
        var current: Char = 0.toChar()
        var indent = 0
        for (i in 0 until jsonStr.length) {
            last = current
            current = jsonStr[i]
            when (current) {
                '{', '[' -> {
                    sb.append(current)
                    sb.append('\n')
                    indent++
                    appendIndent(sb, indent)
                }
                '}', ']' -> {
                    // Example: {"a":[2]} becomes {, then tab "a":[, then two tabs 2, then tab ],
                    // then }, each on its own line.
                    sb.append('\n')
                    indent--
                    appendIndent(sb, indent)
                    sb.append(current)
                }
                ',' -> {
                    sb.append(current)
                    // last is the previous input character, so only a backslash directly before
                    // the comma stops the line break.
                    if (last != '\\') {
                        sb.append('\n')
                        appendIndent(sb, indent)
                    }
                }
                else -> sb.append(current)
            }
        }

        return sb.toString()
    }
    
    /**
     * A zero or negative indent appends nothing, because the range is then empty.
     */
    private fun appendIndent(sb: StringBuilder, indent: Int) {
        for (i in 0 until indent) {
            sb.append('\t')
        }
    }
}
