/*
 * Enables the action button only while progress is above zero, except for kind 0, which leaves the
 * button untouched.
 */
package selrolio

import ui.binding.SelroLioFragmentBinding

/**
 * Follows the touch-speed arc in state 0 (Disabled), 1 (Incomplete) or 2 (Complete): while the
 * test can be started, it can be only with a speed above zero.
 */
class SelroLioProgressListener(private val binding: SelroLioFragmentBinding, private val kind: Int) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (kind != 0) binding.actionButton.isEnabled = progress > 0
    }
}
