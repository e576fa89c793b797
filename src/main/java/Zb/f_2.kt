/*
 * Function object that builds a k_2 from an id and an optional prev, always passing zero as the
 * third argument.
 */
package Zb

object f_2 : (Long, k_2?) -> k_2 {
    override operator fun invoke(id: Long, prev: k_2?): k_2 =
        k_2(id, prev, 0)
}
