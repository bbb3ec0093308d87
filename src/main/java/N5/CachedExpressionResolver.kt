/*
 * Shared maps keyed by name; cachedValues may hold null, so containsKey, not get, tells a cached
 * null from a missing entry.
 */
package N5

import I5.ObserverList

/**
 * Resolves expressions over variables: expressionsByVariable maps a variable to the expressions
 * depending on it, cachedValues holds each expression's cached value, observers each expression's
 * observers.
 */
class CachedExpressionResolver {
    @JvmField
    val expressionsByVariable = HashMap<String, Set<String>>()
    @JvmField
    val cachedValues = HashMap<String, Any?>()
    @JvmField
    val observers = HashMap<String, ObserverList>()
}
