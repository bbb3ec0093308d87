/*
 * A mutable box holding one value of T; ref may be reassigned at any time.
 */
package refs

class ReferenceHolder<T>(@JvmField var ref: T)
