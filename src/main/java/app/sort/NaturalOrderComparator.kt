/*
 * Compares values by their own compareTo, ascending or descending by kind, with two shared
 * instances that reversed() swaps between.
 */
package app.sort

import java.util.Comparator

class NaturalOrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // Any kind other than ASC, not only DESC, swaps the arguments to sort descending; a value
        // that is not Comparable throws ClassCastException.
        return when (kind) {
            ASC -> (a as Comparable<Any?>).compareTo(b as Comparable<Any?>)
            else -> (b as Comparable<Any?>).compareTo(a as Comparable<Any?>)
        }
    }

    override fun reversed(): Comparator<Any?> {
        return when (kind) {
            ASC -> descending
            else -> ascending
        }
    }

    companion object {
        private const val ASC = 0
        private const val DESC = 1

        @JvmField
        val ascending = NaturalOrderComparator(ASC)

        @JvmField
        val descending = NaturalOrderComparator(DESC)
    }
}
