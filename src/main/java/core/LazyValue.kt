package core

/** Kotlin's Lazy under the name the screens cast to. */
interface LazyValue<out T> : Lazy<T>
