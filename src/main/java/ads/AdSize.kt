/*
 * A width and height pair; as a data class, AdSize(320, 50) equals BANNER.
 */
package ads

data class AdSize(val width: Int, val height: Int) {
    /**
     * Returns this same instance.
     */
    fun baseSize(): AdSize = this

    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LEADERBOARD = AdSize(728, 90)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
