package cn.callalin.android.core.api.request.body

/** A request body sent as application/json. */
class JsonBody private constructor(val json: String) {
    val contentType = "application/json; charset=utf-8"

    companion object {
        fun create(json: String) = JsonBody(json)
    }
}
