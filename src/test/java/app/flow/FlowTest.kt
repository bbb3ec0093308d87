/*
 * Checks that TransformingFlow applies its function only as items are pulled. Also checks that
 * FlatMapCollector emits its initial value and then each running fold over the source.
 */
package app.flow

import org.junit.Assert.assertEquals
import org.junit.Test

class FlowTest {

    @Test
    fun transformingFlowMapsEachItemLazily() {
        val seen = ArrayList<Any?>()
        val flow = TransformingFlow(sequenceOf(1, 2, 3)) { seen.add(it); (it as Int) * 10 }
        val iterator = flow.iterator()
        assertEquals(10, iterator.next())
        assertEquals(listOf<Any?>(1), seen)
        // Draining the rest maps 2 and 3 only at this point.
        assertEquals(listOf<Any?>(20, 30), iterator.asSequence().toList())
    }

    @Test
    fun flatMapCollectorYieldsTheInitialValueThenEachFold() {
        val initial = object : n7.i {}
        val source = object : SourceSequence {
            override fun iterator() = listOf<Any?>(1, 2).iterator()
        }
        val collector = FlatMapCollector(initial, source) { acc, item -> listOf(acc, item) }
        val values = sequence { with(collector) { collectAll() } }.toList()
        // Folding 1 and then 2 nests each accumulator inside the next: initial, then [initial, 1],
        // then [[initial, 1], 2].
        assertEquals(listOf(initial, listOf(initial, 1), listOf(listOf(initial, 1), 2)), values)
    }
}
