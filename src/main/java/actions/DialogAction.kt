/*
 * A no-argument function: with kind 2 it sets the fragment's view-model state to
 * SelroLioState.Incomplete's ordinal; any other kind does nothing.
 */
package actions

import com.gardalio.headshot.ui.fragments.touch_speed.SelroLioFragment
import selrolio.SelroLioState

/** What confirming a dialog does; kind 2 enables the touch-speed test. */
class DialogAction(private val fragment: SelroLioFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) fragment.viewModel.state.set(SelroLioState.Incomplete.ordinal)
    }
}
