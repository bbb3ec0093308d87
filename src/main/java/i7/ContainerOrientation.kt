/*
 * The three arrangements a container layout may use.
 */
package i7

/** A layout's orientation. */
enum class ContainerOrientation {
    HORIZONTAL, VERTICAL, OVERLAP
}
