/*
 * A JSONException whose message names the missing key, for example Missing key: id.
 */
package errors

import org.json.JSONException

class MissingKeyException(key: String) : JSONException("Missing key: $key")
