package selrolio

/** The touch-speed test's states, stored by ordinal. */
enum class SelroLioState { Disabled, Incomplete, Complete }
