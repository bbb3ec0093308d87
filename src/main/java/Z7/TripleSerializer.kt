package Z7

import kotlinx.serialization.KSerializer

/** Serializes a triple through the serializers of its first, second and third value. */
class TripleSerializer(@JvmField val first: KSerializer<*>, @JvmField val second: KSerializer<*>, @JvmField val third: KSerializer<*>)
