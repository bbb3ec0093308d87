/*
 * Plain holders for a tab strip's data: its tabs, their content, and a reselect action gated by a
 * Condition evaluated with a resolver.
 */
package tabs

/** A strip of tabs: the host showing them and each tab's item. */
class TabStrip(val tabHost: Any?, val tabItems: List<TabItem?>?)

class TabItem(val content: TabContent?)

class TabContent(val action: TabAction?)

/** What a tab does when reselected, and the condition for doing it. */
class TabAction(val payload: Any?, val isEnabled: Condition)

fun interface Condition {
    fun evaluate(resolver: Any?): Boolean
}
