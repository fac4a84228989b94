/*
 * Compares dotted version strings numerically, one segment at a time.
 */
package app.common.util

object VersionUtils {
    /**
     * 版本号 [other] 是否比 [current] 新，按点分隔的数字逐段比较
     */
    fun isNewer(current: String, other: String): Boolean {
        // Non-numeric and missing segments both count as 0, so "1.0" equals "1".
        val currentParts = current.split(".").map { it.toIntOrNull() ?: 0 }
        val otherParts = other.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(currentParts.size, otherParts.size)) {
            val a = currentParts.getOrElse(i) { 0 }
            val b = otherParts.getOrElse(i) { 0 }
            // The first differing segment decides: "1.2" against "1.10" compares 2 with 10 and
            // returns true.
            if (a != b) return b > a
        }
        return false
    }
}
