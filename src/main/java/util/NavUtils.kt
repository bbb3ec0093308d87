/*
 * Walks from the destination up through each parent graph and stops at the first one whose id
 * matches.
 */
package util

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/** Whether the destination, or a graph holding it, has the id. */
object NavChecks {
    @JvmStatic
    fun checkDestination(id: Int, destination: NavDestination) = destination.hierarchy.any { it.id == id }
}
