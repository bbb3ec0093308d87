/*
 * Both aliases are the same type, so values pass between them without conversion.
 */
package config

/** The remote config singleton under the names its other callers use. */
typealias RemoteConfig = remoteconfig.RemoteConfig
typealias RemoteSettings = remoteconfig.RemoteConfig
