/*
 * Takes the source's iterator once, at construction; each next transforms exactly one source item,
 * so the output count matches the source.
 */
package app.flow

/** Iterates a TransformingFlow's source, handing each item through its transformer. */
class TransformingIterator(private val flow: TransformingFlow) : Iterator<Any?> {
    private val iterator = flow.source.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = flow.transformer(iterator.next())
}
