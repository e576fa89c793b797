/*
 * A single shared function object that returns null on every call.
 */
package app.util.function

object NullProducer : () -> Any? {

    override fun invoke(): Any? = null

}
