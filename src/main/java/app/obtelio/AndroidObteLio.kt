/*
 * Reads vector-drawable float attributes. Each lookup falls back to a default when the parser
 * lacks the named attribute, and every lookup ORs the typed array's changing configurations into
 * configChanges. Equality and hashing use the parser together with the accumulated configChanges,
 * so an instance's hash changes as it reads more attributes.
 */
package app.obtelio

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.graphics.FloatPool
import app.resources.XmlAttributes

/**
 * Reads attributes of an Android vector drawable from an [XmlResourceParser] and collects the
 * changing configurations of the typed arrays it reads.
 */
class AndroidObteLio(val xmlParser: XmlResourceParser) {
    val scratch = FloatPool(23).apply { values = FloatArray(64) }
    var configChanges = 0

    fun getAttributeFloat(
        typedArray: TypedArray,
        attrName: String,
        index: Int,
        default: Float,
    ): Float {
        // When the parser has no such attribute, the default is returned without reading the typed
        // array.
        val value =
            if (XmlAttributes.hasAttribute(xmlParser, attrName)) {
                typedArray.getFloat(index, default)
            } else {
                default
            }
        // Configuration bits are merged even when the default value was used.
        addConfigChanges(typedArray.changingConfigurations)
        return value
    }

    fun addConfigChanges(value: Int) {
        // Bitwise OR only accumulates: 0x1 followed by 0x4 leaves 0x5, and no method clears bits.
        configChanges = configChanges or value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidObteLio) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return configChanges == other.configChanges
    }

    /**
     * Combines the same two fields that equals compares, using the usual 31 multiplier.
     */
    override fun hashCode(): Int = xmlParser.hashCode() * 31 + configChanges.hashCode()

    override fun toString(): String = "AndroidObteLio(xmlParser=$xmlParser, config=$configChanges)"
}
