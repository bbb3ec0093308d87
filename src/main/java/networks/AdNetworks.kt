/*
 * Keeps a fixed list of ad network names and maps a network name to the name shown for it.
 */
package networks

object AdNetworks {
    private val names = listOf(
        "AdMob", "Vungle", "Kidoz", "Chartboost", "Unity", "AppLovin", "SuperAwesome", "Facebook",
        "InMobi", "myTarget", "PSVTarget", "IronSource", "Yandex", "DTExchange", "Mintegral", "Pangle",
        "HyprMX", "Smaato", "StartIO", "Bigo", "Madex", "Ogury", "CASExchange", "", ""
    )

    // 25 slots; the empty ones are reserved
    @JvmStatic
    fun all(): List<String> = names

    /**
     * Only the exact text "AdMob" is renamed; every other name, including an empty slot, comes
     * back unchanged.
     */
    @JvmStatic
    fun displayName(network: String): String = if (network == "AdMob") "Google Ads" else network
}
