/*
 * A marker interface whose companion holds one shared, mutable, nullable instance.
 */
package ads

/** The ads settings; current is the set in force, null until the app sets one. */
interface AdsSettings {
    companion object {
        var current: AdsSettings? = null
    }
}
