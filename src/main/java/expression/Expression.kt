/*
 * Models div values that may be computed: an Expression evaluates against a resolver, and the
 * constant kinds hold values fixed at parse time.
 */
package expression

/** Evaluates expressions; handed in by the view that binds a div. */
interface ExpressionResolver

abstract class Expression {
    abstract fun evaluate(resolver: ExpressionResolver): Any?
}

/** A value read straight from JSON: every resolver gives the same value. */
class ConstantExpression(val value: Any?) : Expression() {
    override fun evaluate(resolver: ExpressionResolver): Any? = value

    /**
     * Reads the value without a resolver, for callers that have none at hand.
     */
    fun peekValue(): Any? = value
}

abstract class ExpressionList

/**
 * Holds its values as given, untyped and not evaluated.
 */
class ConstantExpressionList(val values: List<*>) : ExpressionList()
