/*
 * The map reference is fixed but its entries can change; errorMessage starts null and can be set.
 */
package signals

/** The signals gathered for each placement, or the message of the failure that stopped it. */
class SignalsResult {
    @JvmField
    val signals = HashMap<String, String>()
    @JvmField
    var errorMessage: String? = null
}
