/*
 * A LoadResult wrapper around one LoadSuccess; hashing and equality delegate entirely to that
 * wrapped value.
 */
package app.ads2

class LoadedResult(val result: LoadSuccess) : LoadResult() {

	override fun toString() = "Loaded(result=$result)"

	override fun hashCode() = result.hashCode()

	override fun equals(other: Any?) = if (this === other) true else if (other !is LoadedResult) false else result == other.result

}
