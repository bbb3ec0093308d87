/*
 * Ad kinds; toFlag shifts 1 by ordinal, so None, though ordinal 3, maps to 0.
 */
package ads

enum class AdType {
    Banner, Interstitial, Rewarded, None;

    // Bits of a manager's enabled-formats mask: 1 banner, 2 interstitial, 4 rewarded.
    fun toFlag(): Int = if (this == None) 0 else 1 shl ordinal
}
