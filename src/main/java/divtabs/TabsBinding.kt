/*
 * Plain holders that link a tabs pager to the context and binder that handle its tab actions. The
 * binder gets each action with a reason string, a parent and a handler.
 */
package divtabs

import androidx.viewpager.widget.ViewPager

/** A tabs block's pager and the handler of its tabs' actions. */
class TabsBinding(val pager: ViewPager, val clickHandler: TabClickHandler)

class TabClickHandler(val context: BindingContext, val actionBinder: ActionBinder)

class BindingContext(val divView: ActionView?, val resolver: Any?)

class ActionView(val actionHandler: Any?)

fun interface ActionBinder {
    fun handleAction(view: ActionView?, resolver: Any?, action: Any, reason: String, parent: Any?, handler: Any?): Boolean
}
