/*
 * Border data whose shadow flag is evaluated later, against the resolver given at bind time.
 */
package divs

import expression.ExpressionResolver

/** A block's border: whether it casts a shadow, and the shadow it sets. */
class BorderSpec(val hasShadow: Evaluable, val shadow: Any?)

fun interface Evaluable {
    fun evaluate(resolver: ExpressionResolver): Any
}
