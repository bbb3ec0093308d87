/*
 * Wraps a source sequence and transformer; iteration delegates to TransformingIterator.
 */
package app.flow

class TransformingFlow(
    val source: Sequence<Any?>,
    val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return TransformingIterator(this)
    }
}
