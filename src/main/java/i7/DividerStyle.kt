/*
 * Colour and orientation are stored unevaluated and computed later through a resolver.
 */
package i7

import expression.ExpressionResolver

/** A divider: its colour and orientation, each resolved for the block. */
class DividerStyle(@JvmField val color: Value, @JvmField val orientation: Value) {
    fun interface Value {
        fun evaluate(resolver: ExpressionResolver): Any
    }
}
