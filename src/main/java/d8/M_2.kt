package d8

/** OkHttp's ResponseBody under its obfuscated name. */
typealias M_2 = okhttp3.ResponseBody
