package i7

import expressions.ExpressionResolver

/** A divider: its colour (a) and orientation (b), each resolved for the block. */
class e6_2(@JvmField val a: Value, @JvmField val b: Value) {
    fun interface Value {
        fun a(resolver: ExpressionResolver): Any
    }
}
