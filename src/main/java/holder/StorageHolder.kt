/*
 * One mutable untyped slot, null until something is stored.
 */
package holder

/** Keeps the div storage once it is made. */
class StorageHolder {
    var storage: Any? = null
}
