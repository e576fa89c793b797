/*
 * Holds the plain and encrypted topic lists of one topics response and compares them regardless of
 * order.
 */
package topics

import java.util.Objects

class TopicsResult(
    val topics: List<TopicInfo>,
    val encryptedTopics: List<Any>,
) {
    constructor(topics: List<TopicInfo>) : this(topics, emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TopicsResult) {
            return false
        }

        // We ignore the order of topics
        if (topics.size != other.topics.size) {
            return false
        }

        if (encryptedTopics.size != other.encryptedTopics.size) {
            return false
        }

        return topics.toSet() == other.topics.toSet() &&
            encryptedTopics.toSet() == other.encryptedTopics.toSet()
    }

    override fun hashCode(): Int {
        return Objects.hash(topics, encryptedTopics)
    }

    override fun toString(): String {
        // For example, one topic and no encrypted topics give "GetTopicsResponse: Topics=[…],
        // EncryptedTopics=[]".
        return TOPICS_RESPONSE + ": " + "Topics=" + topics + ", " + "EncryptedTopics=" + encryptedTopics
    }

    companion object {
        private const val TOPICS_RESPONSE = "GetTopicsResponse"
    }
}
