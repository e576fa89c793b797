/*
 * Builds a k_2 in the same way as f_2, with the third argument fixed at zero.
 */
package Zb

object g_2 : (Long, k_2?) -> k_2 {
    override operator fun invoke(id: Long, prev: k_2?): k_2 =
            k_2(id, prev, 0)
}
