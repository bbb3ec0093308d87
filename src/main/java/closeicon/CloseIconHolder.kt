/*
 * Each CloseView starts with useDefaultClose true and closeState 0; customCloseView may be null.
 */
package closeicon

import android.view.View

/** Shows a creative's close icon: the default one, or the creative's own when it has one. */
class CloseIconHolder(@JvmField val view: CloseView) {
    class CloseView(@JvmField val defaultCloseView: View, @JvmField val customCloseView: View?) {
        @JvmField
        var useDefaultClose = true
        @JvmField
        var closeState = 0
    }
}
