package util

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

/** The start destination a graph leads to, through nested graphs. */
object NavGraphs {
    @JvmStatic
    fun findStartDestination(graph: NavGraph): NavDestination = graph.findStartDestination()
}

/** Whether the destination, or a graph holding it, has the id. */
object NavChecks {
    @JvmStatic
    fun checkDestination(id: Int, destination: NavDestination) = destination.hierarchy.any { it.id == id }
}

/** A resource id's name for logs, or the number when it names no resource. */
object ResourceNames {
    @JvmStatic
    fun displayName(id: Int, context: Context): String = NavDestination.getDisplayName(context, id)
}
