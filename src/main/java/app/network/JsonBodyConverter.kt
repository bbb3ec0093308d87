package app.network

import H7.o_2

import U3.b_2

import a8.c_2

import d8.M_2

import app.util2.a_2

/**
 * Converter from a [M_2] response body into the type described by [kType].
 *
 * Reads the body as a JSON string and deserializes it.
 */
class JsonBodyConverter(
    private val kType: o_2
) : ResponseConverter {

    override fun convert(value: M_2?): Any? {
        // use closes the body after reading or failing, and a null body skips both reading and
        // parsing.
        value.use {
            val start = value?.string() ?: return null
            // Parsing runs against the one shared parser, so every converter applies JsonConfig.
            return json.decodeFromString(b_2.M(c_2.serializersModule, kType), start)
        }
    }

    companion object {
        /**
         * Json parser shared by all instances of this converter.
         */
        private val json: c_2 = a_2.a(JsonConfig)
    }
}
