/*
 * Maps views to animators through weak keys, so an entry goes away once its view is collected.
 */
package views

import android.view.View
import android.view.ViewPropertyAnimator
import java.util.WeakHashMap

object ViewSupport {
    @JvmField
    val propertyAnimators = WeakHashMap<View, ViewPropertyAnimator>()
}
