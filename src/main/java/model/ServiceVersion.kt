/*
 * Holds whether a service is supported and its version text, as ServiceVersionParser fills them
 * from JSON.
 */
package model

class ServiceVersion(@JvmField val supported: Boolean, @JvmField val version: String)
