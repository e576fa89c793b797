/*
 * Holds the selected package's id and its numeric type, which decides the purchase path.
 */
package app.billing.vsl

data class PackageState(
    val packageId: String,
    val type: Int
)
