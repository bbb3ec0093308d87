package i7

/** A layout's orientation. */
enum class U1 {
    HORIZONTAL, VERTICAL, OVERLAP
}
