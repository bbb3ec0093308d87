/*
 * Checks the TaskRunnable built from a SwipeDismissBehavior, a view and a flag: with false the
 * behavior's dismiss listener hears nothing, and with true it hears onDismiss once for that view.
 */
package internal.tasks

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeSettleTest {
    @Test
    fun aSettledDismissTellsTheListenerAndAKeptViewDoesNot() {
        val view = View(RuntimeEnvironment.getApplication())
        val behavior = SwipeDismissBehavior<View>()
        val dismissed = ArrayList<View>()
        behavior.listener = object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) {
                dismissed.add(view)
            }

            override fun onDragStateChanged(state: Int) {}
        }

        TaskRunnable(behavior, view, false).run()
        assertEquals(0, dismissed.size)
        TaskRunnable(behavior, view, true).run()
        // Equality with listOf(view) also proves that the true run dismissed exactly once.
        assertEquals(listOf(view), dismissed)
    }
}
