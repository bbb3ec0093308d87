package ignite

/** Runs once the service version is resolved. */
fun interface VersionCallback : Runnable
