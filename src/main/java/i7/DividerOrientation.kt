/*
 * The two directions a divider may run.
 */
package i7

enum class DividerOrientation { HORIZONTAL, VERTICAL }
