/*
 * Two nullable, untyped slots, both null until set.
 */
package ads

/** An MRAID ad's session: its expanded view's state, null while collapsed, and its ad holder. */
class MraidSession {
    var expandedView: Any? = null
    var adHolder: Any? = null
}
