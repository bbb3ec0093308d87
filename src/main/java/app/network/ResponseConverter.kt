package app.network

/** Retrofit's converter from a response body to a value. */
typealias ResponseConverter = retrofit2.Converter<okhttp3.ResponseBody, Any?>
