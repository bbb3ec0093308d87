package app.network

import kotlin.reflect.KType

import kotlinx.serialization.serializer

import kotlinx.serialization.json.Json

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Converter from a [ResponseBody] into the type described by [kType].
 *
 * Reads the body as a JSON string and deserializes it.
 */
class JsonBodyConverter(
    private val kType: KType
) : Converter<ResponseBody, Any?> {

    override fun convert(value: ResponseBody?): Any? {
        // use closes the body after reading or failing, and a null body skips both reading and
        // parsing.
        value.use {
            val start = value?.string() ?: return null
            // Parsing runs against the one shared parser, so every converter applies JsonConfig.
            return json.decodeFromString(Json.serializersModule.serializer(kType), start)
        }
    }

    companion object {
        /**
         * Json parser shared by all instances of this converter.
         */
        private val json: Json = Json(builderAction = JsonConfig)
    }
}
