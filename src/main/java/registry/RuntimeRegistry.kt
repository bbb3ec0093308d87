/*
 * Maps each expression resolver to its runtime in a plain HashMap, keyed by the resolver's equals
 * and hashCode.
 */
package registry

import expression.ExpressionResolver
import runtime.ExpressionRuntime

/** The runtime of each scope, by its resolver. */
class RuntimeRegistry {
    val runtimes = HashMap<ExpressionResolver, ExpressionRuntime>()
}
