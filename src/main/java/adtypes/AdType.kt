/*
 * Each kind carries a fixed bit that mask() returns, so kinds combine by OR: Banner and Rewarded
 * give 5.
 */
package adtypes

enum class AdType(private val flag: Int) {
    Banner(1), Interstitial(2), Rewarded(4), Native(8), AppOpen(64);

    fun mask() = flag
}
