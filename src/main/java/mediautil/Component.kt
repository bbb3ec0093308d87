package mediautil

/** A type the app's merged holder implements; it declares nothing it calls. */
interface Component
