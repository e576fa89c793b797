/*
 * Holds a width and a height; ZERO uses DefaultDimension for both.
 */
package app.geometry

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        val ZERO = Size(DefaultDimension, DefaultDimension)
    }
}
