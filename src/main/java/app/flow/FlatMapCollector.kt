package app.flow

class FlatMapCollector(
    val context: n7.i,
    val source: SourceSequence,
    val transform: (Any?, Any?) -> Any?
) {
    // Yields the initial value, then every accumulated value after folding each item into it.
    suspend fun SequenceScope<Any?>.collectAll() {
        // The initial value is yielded before any item, so an empty source still produces exactly
        // one value.
        yield(context)
        var accumulated: Any? = context
        val iter = source.iterator()
        while (iter.hasNext()) {
            val item = iter.next()

            accumulated = transform(accumulated, item)
            yield(accumulated)
        }
    }
}
