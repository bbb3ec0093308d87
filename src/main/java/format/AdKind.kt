/*
 * Ad kinds report an integer code identifying themselves.
 */
package format

interface AdKind {
    fun code(): Int
}
