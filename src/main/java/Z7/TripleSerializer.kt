package Z7

import kotlinx.serialization.KSerializer

/** Serializes a triple through the serializers of its first (a), second (b) and third (c) value. */
class TripleSerializer(@JvmField val a: KSerializer<*>, @JvmField val b: KSerializer<*>, @JvmField val c: KSerializer<*>)
